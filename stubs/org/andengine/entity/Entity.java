package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AndEngine's entity: a node of the scene tree with position, scale, rotation,
 * alpha, z-order, update handlers and modifiers. Nothing is drawn.
 */
public class Entity implements IEntity {
    private float x, y, scaleX = 1, scaleY = 1, rotation, alpha = 1;
    private boolean visible = true, ignoreUpdate;
    private int zIndex;
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final List<EntityModifier> entityModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    /** Culling only saves drawing, and nothing is drawn here. */
    public void setCullingEnabled(boolean cullingEnabled) {
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public void attachChild(Entity child) {
        // There is no check for an existing parent, unlike AndEngine, which throws
        // IllegalStateException when the child already has one. Here a child attached more than
        // once is listed once per attach and updated once per listing.
        child.parent = this;
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public Entity getChildByIndex(int index) {
        return children.get(index);
    }

    /** Stable: children of equal z-index keep their attach order. */
    public void sortChildren() {
        children.sort(Comparator.comparingInt(Entity::getZIndex));
    }

    public void registerUpdateHandler(IUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    public void registerEntityModifier(EntityModifier modifier) {
        entityModifiers.add(modifier);
    }

    public void clearEntityModifiers() {
        entityModifiers.clear();
    }

    /** Puts scale, rotation and alpha back. */
    public void reset() {
        // Does less than AndEngine's reset, which also restores visibility and the culling and
        // ignore-update flags and resets the entity's modifiers and children.
        setScale(1);
        rotation = 0;
        alpha = 1;
    }

    public void onUpdate(float secondsElapsed) {
        if (!ignoreUpdate) {
            onManagedUpdate(secondsElapsed);
        }
    }

    /**
     * Runs modifiers, then update handlers, then children. Copies are iterated, so a callback may
     * register or clear; a modifier that is finished afterwards is dropped.
     */
    protected void onManagedUpdate(float secondsElapsed) {
        if (!entityModifiers.isEmpty()) {
            for (EntityModifier modifier : new ArrayList<>(entityModifiers)) {
                modifier.onUpdate(secondsElapsed, this);
            }
            entityModifiers.removeIf(EntityModifier::isFinished);
        }
        if (!updateHandlers.isEmpty()) {
            for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
                handler.onUpdate(secondsElapsed);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).onUpdate(secondsElapsed);
        }
    }
}
