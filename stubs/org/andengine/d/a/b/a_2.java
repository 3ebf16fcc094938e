package org.andengine.d.a.b;

/** Stand-in for AndEngine's colour (red, green, blue, alpha from 0 to 1); e is opaque black. */
public class a_2 {
    public static final a_2 e = new a_2(0, 0, 0, 1);
    public final float red, green, blue, alpha;

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
