package org.andengine.entity.scene.background;

/** Stand-in for AndEngine: the colour behind a scene. */
public class Background {
    private final org.andengine.d.a.b.a_2 color;

    public Background(org.andengine.d.a.b.a_2 color) {
        this.color = color;
    }
}
