package org.andengine.ui;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine: the callbacks through which a game reports each start step done. */
public interface IGameInterface {
    interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene pScene);
    }

    interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }
}
