/*
 * Runs the three start steps back to back without waiting for their callbacks, unlike AndEngine,
 * which starts each step only after the previous one reports done; of the three callbacks, only
 * the scene callback has any effect.
 */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

/**
 * Stand-in for AndEngine's live-wallpaper service; it renders nothing. When its wallpaper engine
 * is created it runs the game start; while the wallpaper is visible it ticks the game engine on
 * the main thread at the engine's frame rate (updates only).
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
    /** The game engine that onCreateEngine made. */
    protected org.andengine.engine.Engine mEngine;
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastTick;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            mEngine.onUpdate((now - lastTick) / 1000f);
            lastTick = now;
            handler.postDelayed(this, 1000 / mEngine.getFramesPerSecond());
        }
    };

    public abstract EngineOptions onCreateEngineOptions();

    public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new org.andengine.engine.Engine(pEngineOptions);
    }

    public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

    public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

    public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

    protected void onResume() {
    }

    public void onResumeGame() {
    }

    protected void onPause() {
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * The wallpaper engine. Being private and named Engine, it keeps WallpaperService.Engine from
     * subclasses, where Engine stays the game engine.
     */
    private class Engine extends WallpaperService.Engine {
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            mEngine = onCreateEngine(onCreateEngineOptions());
            onCreateResources(() -> { });
            onCreateScene(scene -> mEngine.setScene(scene));
            // Takes whatever scene the engine holds at this point, so a scene handed to the
            // callback after onCreateScene returns is not the one populated.
            onPopulateScene(mEngine.getScene(), () -> { });
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(ticker);
            if (visible) {
                onResume();
                onResumeGame();
                lastTick = SystemClock.uptimeMillis();
                handler.post(ticker);
            } else {
                onPause();
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(ticker);
        }
    }
}
