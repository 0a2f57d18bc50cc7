package com.velravik.video.thumbnail.queue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A bounded priority queue that can be taken from at both ends; when full, adding drops the smallest
 * element (which may be the one being added). Not thread-safe: callers lock around it.
 */
public final class MinMaxPriorityQueue<E> {

    /**
     * Kept sorted ascending by the comparator: index 0 is the smallest and the last index is the
     * greatest. Each insert shifts the list, so it costs O(n).
     */
    private final List<E> mElements = new ArrayList<>();
    private final Comparator<? super E> mComparator;
    private final int mMaximumSize;

    private MinMaxPriorityQueue(Builder<E> builder) {
        mComparator = builder.mComparator;
        mMaximumSize = builder.mMaximumSize;
    }

    public static <E> Builder<E> orderedBy(Comparator<? super E> comparator) {
        return new Builder<>(comparator);
    }

    public static final class Builder<E> {
        private final Comparator<? super E> mComparator;
        /**
         * Without maximumSize the queue has no practical bound.
         */
        private int mMaximumSize = Integer.MAX_VALUE;

        private Builder(Comparator<? super E> comparator) {
            mComparator = comparator;
        }

        public Builder<E> maximumSize(int maximumSize) {
            if (maximumSize <= 0) {
                throw new IllegalArgumentException("maximumSize must be positive");
            }
            mMaximumSize = maximumSize;
            return this;
        }

        public MinMaxPriorityQueue<E> create() {
            return new MinMaxPriorityQueue<>(this);
        }
    }

    public int size() {
        return mElements.size();
    }

    /**
     * Uses equals, not the comparator, and scans the whole list.
     */
    public boolean contains(Object o) {
        return mElements.contains(o);
    }

    /**
     * Adds element; if that makes the queue too big, removes and returns the smallest element,
     * else returns null.
     */
    public E evictSmallestIfFull(E element) {
        int index = Collections.binarySearch(mElements, element, mComparator);
        // Equal elements go after those already queued.
        if (index < 0) {
            // binarySearch returns -(insertion point) - 1, so -3 becomes 2.
            index = -index - 1;
        } else {
            // Stepping past equal elements keeps insertion order among ties. Eviction therefore
            // removes the earliest-added of the smallest.
            while (index < mElements.size() && mComparator.compare(mElements.get(index), element) == 0) {
                index++;
            }
        }
        mElements.add(index, element);
        // Only one element is added per call, so one removal restores the bound. With max 2,
        // adding 0 to [1,3] evicts the 0 itself.
        return mElements.size() > mMaximumSize ? mElements.remove(0) : null;
    }

    /**
     * Removes and returns the greatest element, or null when empty.
     */
    public E pollLast() {
        return mElements.isEmpty() ? null : mElements.remove(mElements.size() - 1);
    }
}
