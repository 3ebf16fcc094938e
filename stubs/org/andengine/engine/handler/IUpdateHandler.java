package org.andengine.engine.handler;

/** Stand-in for AndEngine: runs on every update of the entity it is registered on. */
public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}
