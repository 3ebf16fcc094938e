package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's engine: holds the options and the scene, and updates the scene. */
public class Engine {
    private final EngineOptions engineOptions;
    private Scene scene;

    public Engine(EngineOptions engineOptions) {
        this.engineOptions = engineOptions;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /** How often the host ticks this engine. */
    public int getFramesPerSecond() {
        return 60;
    }

    public void onUpdate(float secondsElapsed) {
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
    }
}
