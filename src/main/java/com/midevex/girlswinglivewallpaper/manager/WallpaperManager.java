/*
 * Builds the wallpaper scene. createWallpaperScene has ResourceManager reload and pick its
 * textures, then hands a new WallpaperScene to the callback, so the textures are chosen before
 * that scene is constructed.
 */
package com.midevex.girlswinglivewallpaper.manager;

import com.midevex.girlswinglivewallpaper.WallpaperScene;

public class WallpaperManager {

    public enum SceneType {
        SCENE_WALLPAPER
    }

    private SceneType sceneType = SceneType.SCENE_WALLPAPER;

    public static WallpaperManager getInstance() {
        return instance;
    }

    private static final WallpaperManager instance = new WallpaperManager();
    private org.andengine.engine.Engine engine;

    /**
     * engine is copied once, when the instance is created at class initialization, so it is null
     * if prepareManager hadn't run by then.
     */
    public WallpaperManager() {
        engine = ResourceManager.getInstance().engine;
    }

    public void createWallpaperScene(org.andengine.ui.IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourceManager.getInstance().loadWallpaperResources();
        pOnCreateSceneCallback.onCreateSceneFinished(new WallpaperScene());
    }
}
