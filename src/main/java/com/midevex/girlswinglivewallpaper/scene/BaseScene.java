/*
 * Base for scenes that copy the engine, service, buffer manager and camera out of the
 * ResourceManager instance when constructed, so prepareManager must have run first.
 */
package com.midevex.girlswinglivewallpaper.scene;

import com.midevex.girlswinglivewallpaper.manager.ResourceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    protected ResourceManager resourceManager;
    protected org.andengine.engine.Engine engine;
    public static BaseLiveWallpaperService service;
    protected VertexBufferObjectManager vertexBufferObjectManager;
    protected Camera camera;

    public BaseScene() {
        resourceManager = ResourceManager.getInstance();
        engine = resourceManager.engine;
        service = resourceManager.service;
        vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
        camera = resourceManager.camera;
        // createScene runs inside this constructor, before any subclass field initializers or
        // constructor body, so it can rely only on the fields set above.
        createScene();
    }

    public abstract void createScene();

}
