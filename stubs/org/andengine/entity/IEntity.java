package org.andengine.entity;

/**
 * Stand-in for AndEngine (no registry serves it): what modifiers and update handlers change on
 * the entity they run on. Positions are centres.
 */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float x, float y);

    void setAlpha(float alpha);

    void setRotation(float rotation);

    void setScale(float scaleX, float scaleY);
}
