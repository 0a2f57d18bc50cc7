/*
 * Schedules thumbnail jobs built from ThumbTaskProxy messages. put turns each proxy into a task on
 * a single worker and, under the lock, adds it to a priority queue bounded at ten. After init, a
 * scheduled reader takes the highest-priority task about once a second, waiting on notEmpty while
 * the queue is empty, and hands it to a pool of up to ten threads. Task ids stay in
 * runningTaskIdList until removeFinishedTaskId is called, and a polled task whose id is listed
 * there is dropped. release stops all three executors and closes the shared BitmapLoader.
 */
package com.velravik.video.thumbnail;

import android.support.annotation.NonNull;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.video.base.context.BaseApplication;
import com.velravik.video.thumbnail.alarm.GetAlarmThumbTaskVer1;
import com.velravik.video.thumbnail.alarm.GetAlarmThumbTaskVer2;
import com.velravik.video.thumbnail.alarm.GetAlarmThumbTaskVer3;
import com.velravik.video.thumbnail.alarm.GetAlarmThumbTaskVer4;
import com.velravik.video.thumbnail.alarm.ThumbTaskProxy;
import com.velravik.video.thumbnail.queue.MinMaxPriorityQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ThumbTaskManager {
    private static final String TAG = "ThumbTaskManager";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size 0 with a SynchronousQueue means threads exist only while running tasks and die
     * after 10 idle seconds. An eleventh concurrent task is rejected instead of queued.
     */
    private static final int CORE_POOL_SIZE = 0;
    private static final int MAX_POOL_SIZE = 10;
    private static final long KEEP_ALIVE_SECONDS = 10L;

    private volatile static ThumbTaskManager thumbTaskManager;

    public static ThumbTaskManager getInstance() {
        if (thumbTaskManager == null) {
            synchronized (ThumbTaskManager.class) {
                if (thumbTaskManager == null) {
                    thumbTaskManager = new ThumbTaskManager();
                }
            }
        }
        return thumbTaskManager;
    }

    // 有界优先队列，给队列限制固定大小。当需要往队列中添加元素时，
    // 如果超出了队列大小，则会将队列中的一个元素丢弃。
    // 如果添加进来的元素是最小的，则添加进来的这个元素就会“立即被丢弃”。
    // 如果添加进来的元素是最大的，则队列中最小的那个元素会被丢弃。
    private MinMaxPriorityQueue<ThumbTask> queue =
            MinMaxPriorityQueue
                    .orderedBy(new Comparator<ThumbTask>() {
                        @Override
                        public int compare(ThumbTask o1, ThumbTask o2) {
                            // Orders by ascending priority, so pollLast yields the largest
                            // priority value and eviction drops the smallest.
                            return o1.getPriority() > o2.getPriority() ? 1 : (o1.getPriority() < o2.getPriority() ? -1 : 0);
                        }
                    })
                    .maximumSize(MAX_POOL_SIZE).create();
    private final Lock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    // 设置线程名称，方便调试
    private ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ThumbTaskThread#" + mCount.getAndIncrement());
        }
    };
    // 使用SynchronousQueue，任务直接交给线程执行，不经过队列
    private ThreadPoolExecutor workThreadPool = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), THREAD_FACTORY);
    private ScheduledThreadPoolExecutor takeThreadPool = new ScheduledThreadPoolExecutor(
            1);
    private ExecutorService putThreadPool = Executors.newSingleThreadExecutor(THREAD_FACTORY);
    /**
     * Synchronized because submit runs on the scheduler thread while removeFinishedTaskId is
     * called from other threads.
     */
    private List<String> runningTaskIdList = Collections.synchronizedList(new ArrayList<String>());

    private ThumbTaskManager() {
    }

    /**
     * Must be called for queued tasks to run; put alone only fills the queue.
     */
    public void init() {
        take();
    }

    private ThumbTask getThumbTaskFromPushMsg(final ThumbTaskProxy proxy) {
       // Each version passes its own parameter getter; an unmatched version yields null, which put
       // skips.
       return proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver1 ?
               new GetAlarmThumbTaskVer1(VelravikApplication.get(), proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer1Param()) :
                   proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver2 ?
                       new GetAlarmThumbTaskVer2(VelravikApplication.get(), proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer2Param()):
                           proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver3 ?
                               new GetAlarmThumbTaskVer3(VelravikApplication.get(), proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer3Param()):
                                   proxy.getVer() == ThumbTaskProxy.ThumbTaskVer.Ver4 ?
                                       new GetAlarmThumbTaskVer4(VelravikApplication.get(), proxy.getTaskId(), proxy.getTaskPriority(), proxy.getVer4Param()):
                                           null;
    }

    public void put(final ThumbTaskProxy proxy) {
        putThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    ThumbTask thumbTask = getThumbTaskFromPushMsg(proxy);
                    if (thumbTask != null) {
                        // contains goes through ThumbTask.equals, so a queued task of the same
                        // class and id blocks this one even if its priority differs.
                        if (queue.contains(thumbTask)) {
                            Log.e(TAG, "队列里已有该任务，丢弃：" + thumbTask.getId());
                        } else {
                            Log.e(TAG, "任务进队列：" + thumbTask.getId());
                            enqueue(thumbTask);
                        }
                    }
                    // Signals whenever anything is queued, waking the reader blocked in take.
                    if (queue.size() > 0) {
                        notEmpty.signal();
                    }
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    private void enqueue(ThumbTask thumbTask) {
        // Per the queue's bounded behaviour, when ten tasks are queued, a newcomer lower than all
        // of them is dropped; otherwise the lowest queued task is removed.
        ThumbTask deletedObj = queue.evictSmallestIfFull(thumbTask);
        if (deletedObj != null) {
            Log.e(TAG, "任务被有界优先队列淘汰：" + thumbTask.getId());
        }
    }

    private void submit() {
        // pollLast removes the highest-priority task, and it is not put back if its id is already
        // running.
        ThumbTask thumbTask = queue.pollLast();
        if (thumbTask != null && !runningTaskIdList.contains(thumbTask.getId())) {
            boolean ret = true;
            try {
                workThreadPool.execute(thumbTask);
            } catch (RejectedExecutionException e) {
                Log.e(TAG, "线程池拒绝执行：" + thumbTask.getId());
                // Rejection happens when all ten threads are busy. The task goes back through
                // enqueue and may be picked again on a later tick.
                enqueue(thumbTask);
                ret = false;
            }

            // The id is recorded only after the pool accepts the task.
            if (ret) runningTaskIdList.add(thumbTask.getId());
        }
    }

    private void take() {
        // 定时从队列取出优先级最高的任务，队列为空时等待
        takeThreadPool.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    while (queue.size() <= 0) {
                        try {
                            notEmpty.await();
                        } catch (InterruptedException ignored) {

                        }
                    }
                    submit();
                } finally {
                    lock.unlock();
                }
            }
        }, 2, 1, TimeUnit.SECONDS);
    }

    public void release() {
        if (workThreadPool != null) {
            // shutdownNow interrupts running tasks and discards pending ones; the pools are not
            // recreated afterwards.
            workThreadPool.shutdownNow();
            workThreadPool = null;
        }
        if (putThreadPool != null) {
            putThreadPool.shutdownNow();
            putThreadPool = null;
        }
        if (takeThreadPool != null) {
            takeThreadPool.shutdownNow();
            takeThreadPool = null;
        }
        // 释放BitmapLoader持有的缓存资源
        BitmapLoader.getInstance(BaseApplication.mContext).close();
    }

    /**
     * Running tasks need to call this when they end; otherwise a later task with the same id is
     * dropped when polled.
     */
    public void removeFinishedTaskId(String taskId) {
        runningTaskIdList.remove(taskId);
    }
}
