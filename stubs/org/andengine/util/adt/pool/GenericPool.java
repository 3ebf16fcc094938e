/*
 * An empty pool allocates one item per obtain; AndEngine also offers initial size and growth
 * settings.
 */
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Stand-in for AndEngine: hands out recycled items before it allocates new ones. */
public abstract class GenericPool<T> {
    private final ArrayDeque<T> available = new ArrayDeque<>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleObtainItem(T item) {
    }

    protected void onHandleRecycleItem(T item) {
    }

    public synchronized T obtainPoolItem() {
        T item = available.isEmpty() ? onAllocatePoolItem() : available.pop();
        onHandleObtainItem(item);
        return item;
    }

    public synchronized void recyclePoolItem(T item) {
        onHandleRecycleItem(item);
        available.push(item);
    }
}
