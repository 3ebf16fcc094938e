package org.andengine.engine.camera;

/** Stand-in for AndEngine's camera: the part of the scene shown, x, y, width and height. */
public class Camera {
    public final float x, y, width, height;

    public Camera(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
