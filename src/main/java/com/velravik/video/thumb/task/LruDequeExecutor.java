/*
 * Runs up to five commands directly. While five threads are busy, further commands wait in a deque
 * of at most eight, and the oldest is dropped when it is full. Each command is wrapped so that,
 * when it finishes, it hands the newest waiting command to the pool. The backlog therefore runs
 * newest-first.
 */
package com.velravik.video.thumb.task;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LruDequeExecutor implements Executor {

    private static final int MAX_EXECUTE_ONE_TIME = 5;

    private static final int DEFAULT_SIZE = 8;

    private BlockingDeque<Runnable> mDeque = new LinkedBlockingDeque<>(DEFAULT_SIZE);

    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(MAX_EXECUTE_ONE_TIME, MAX_EXECUTE_ONE_TIME * 2, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    @Override
    public void execute(final Runnable command) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                command.run();
                // Runs only after command.run returns normally. If the command throws, no waiting
                // command is moved on by this wrapper.
                pollLastRunnableIntoPoll();
            }
        };
        // getActiveCount is an estimate, so slightly more than five commands may run at once.
        if (mExecutor.getActiveCount() < MAX_EXECUTE_ONE_TIME) {
            mExecutor.execute(r);
        } else {
            // 队列已满时丢弃最早加入的任务
            if (mDeque.size() == DEFAULT_SIZE) {
                mDeque.pollFirst();
            }
            mDeque.offerLast(r);
        }
    }

    public void pollLastRunnableIntoPoll() {
        // pollLast takes the most recently added command. With eight waiting, A to H, H runs next;
        // A waits longest and is the one dropped when a ninth arrives.
        Runnable mActiveRunnable = mDeque.pollLast();
        if (mActiveRunnable != null) {
            mExecutor.execute(mActiveRunnable);
        }
    }
}
