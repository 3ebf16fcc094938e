package org.andengine.engine.handler.timer;

/** Stand-in for AndEngine: called each time a TimerHandler's time has passed. */
public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
