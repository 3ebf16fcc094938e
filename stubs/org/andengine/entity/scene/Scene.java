package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/** Stand-in for AndEngine: the root entity that the engine updates. */
public class Scene extends Entity {
    private Background background;

    public void setBackground(Background background) {
        this.background = background;
    }
}
