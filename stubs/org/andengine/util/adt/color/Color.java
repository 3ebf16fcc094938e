package org.andengine.util.adt.color;

/** Stand-in for AndEngine's colour (red, green, blue, alpha from 0 to 1). */
public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public final float red, green, blue, alpha;

    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
