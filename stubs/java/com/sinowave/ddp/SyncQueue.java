/*
 * Stand-in for the audio route library's (com.sinowave.ddp) SyncQueue: a pool of buffers that a
 * producer takes, fills and puts back. Plain: nothing plays, so a buffer put back is free again.
 */
package com.sinowave.ddp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SyncQueue<T> {
    private final BlockingQueue<T> free = new LinkedBlockingQueue<>();

    SyncQueue(T[] buffers) {
        for (T buffer : buffers) {
            free.add(buffer);
        }
    }

    /** A free buffer, or null when none comes within timeoutMs. */
    public T producerGet(long timeoutMs) {
        try {
            return free.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public void producerPut(T buffer) {
        free.offer(buffer);
    }
}
