package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for AndEngine's texture-packer region: a region with the file name that it came from. */
public class TexturePackerTextureRegion extends TextureRegion {
    public final String source;

    public TexturePackerTextureRegion(String source, float x, float y, float width, float height) {
        super(x, y, width, height);
        this.source = source;
    }

    @Override
    public String toString() {
        return source;
    }
}
