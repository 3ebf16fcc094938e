package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/** Stand-in for AndEngine: the colour behind a scene. */
public class Background {
    private final Color color;

    public Background(Color color) {
        this.color = color;
    }
}
