package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/** Stand-in for AndEngine: moves its entity at a velocity, in pixels a second. */
public class PhysicsHandler implements IUpdateHandler {
    private final IEntity entity;
    private float velocityX, velocityY;

    public PhysicsHandler(IEntity entity) {
        this.entity = entity;
    }

    public void setVelocity(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        // Velocity only: AndEngine's PhysicsHandler also applies acceleration and angular
        // velocity.
        entity.setPosition(entity.getX() + velocityX * secondsElapsed, entity.getY() + velocityY * secondsElapsed);
    }
}
