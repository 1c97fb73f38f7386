/*
 * Keeps at most maxSize distinct elements in insertion order, dropping the oldest when full.
 */
package com.pridatra.mall.utils;

import java.util.LinkedList;

/**
 * 固定容量队列
 */
public class LimitedQueue<E> {

    private int maxSize;
    private LinkedList<E> items;

    public LimitedQueue(int size) {
        this.items = new LinkedList<>();
        this.maxSize = size;
    }

    /**
     * Re-adding an equal element moves it to the tail: capacity 3 holding a,b,c then add(b) gives
     * a,c,b, and add(d) gives c,b,d.
     */
    public boolean add(E e) {
        // 删除已存在的对象
        if (items.contains(e)) {
            items.remove(e);
        }

        if (items.size() >= maxSize) {
            items.poll();
        }

        return items.offer(e);
    }

    public E get(int index) {
        return this.items.get(index);
    }

    public int size() {
        return items.size();
    }

    public LinkedList<E> getItems() {
        return this.items;
    }

    public void clear() {
        while (items.size() > 0) {
            items.poll();
        }
    }

}
