package org.andengine.extension.a.a.a.a.a;

/** Stand-in for AndEngine's texture-packer region: a region with the file name that it came from. */
public class f extends org.andengine.opengl.c.d.b {
    public final String source;

    public f(String source, float x, float y, float width, float height) {
        super(x, y, width, height);
        this.source = source;
    }

    @Override
    public String toString() {
        return source;
    }
}
