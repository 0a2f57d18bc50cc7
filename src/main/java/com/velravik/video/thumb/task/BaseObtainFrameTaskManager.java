/*
 * Runs frame-fetch tasks on a lazily created thread pool and keeps a list of tasks that are queued
 * or running. A second task with the same tag is then not started. executorTask binds each task to
 * this manager, records it and submits it. Tasks call taskExecuteOver when they finish, which
 * frees their tag for another submission. The list is read and changed from the submitting thread,
 * the pool's rejection handler and the task threads.
 */
package com.velravik.video.thumb.task;

import android.support.annotation.NonNull;

import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseObtainFrameTaskManager<T extends AbstractObtainFrameTask<T>> {
    //默认最大任务数量为3
    private static final int DEFAULT_MAX_TASK_SIZE = 3;
    public static final String TAG = BaseObtainFrameTaskManager.class.getSimpleName();
    //获取图片的线程池
    public ExecutorService mExecutor;
    //线程创建工厂
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named after the class plus a counter, e.g. BaseObtainFrameTaskManager#0,
            // then #1. The factory is static, so every manager draws from the same counter.
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    private int mMaxSize = DEFAULT_MAX_TASK_SIZE;

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    //正在执行的任务列表
    public CopyOnWriteArrayList<T> mRunningTaskList = new CopyOnWriteArrayList<T>();

    public BaseObtainFrameTaskManager() {

    }

    /**
     * 执行获取图片的任务
     */
    public synchronized void executorTask(T task) {
        // The manager is set before any check, so even a task dropped as a duplicate points at
        // this manager.
        task.setTaskManager(this);
        if (mRunningTaskList == null) {
            mRunningTaskList = new CopyOnWriteArrayList<>();
        }

        // contains and indexOf rely on the tasks' tag-based equals. A new task whose tag is
        // already listed is therefore not run, and the listed task keeps its place.
        if (mRunningTaskList.contains(task)) {
            LogUtil.d(TAG, "mRunningTaskList contains task");
            int index = mRunningTaskList.indexOf(task);
            if (index != -1) {
                T oldTask = mRunningTaskList.get(index);
                oldTask.isRunning();
                return;
            }
        } else {
            mRunningTaskList.add(task);
            LogUtil.d(TAG, "mRunningTaskList add.task.tag = " + task.getTag());
        }

        // The pool is created lazily: no core threads, at most 3 threads, idle threads exit after
        // 5 s, and 10 tasks can wait. When full, the oldest waiting task is dropped and removed
        // from mRunningTaskList.
        if (mExecutor == null) {
            mExecutor = new ThreadPoolExecutor(
                    0,//核心线程个数
                    DEFAULT_MAX_TASK_SIZE,//最大线程个数
                    5,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(10),
                    THREADFACTORY,
                    new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            // After a shutdown, r is dropped silently. Otherwise execute is
                            // retried with one queue slot freed.
                            if (!e.isShutdown()) {
                                Runnable oldest = e.getQueue().poll();
                                if (oldest != null) {
                                    mRunningTaskList.remove(oldest);
                                }
                                e.execute(r);
                            }
                        }
                    });

        }
        // Only a task with a tag not yet listed reaches here, and it is either queued or given a
        // thread.
        mExecutor.execute(task);
    }

    public boolean taskExecuteOver(T task) {
        // Removal matches by tag. It returns false when no task with that tag was listed, for
        // example when a task ends twice or after release.
        return mRunningTaskList != null && mRunningTaskList.remove(task);
    }

    /**
     * Only the list is cleared; the pool and any running tasks carry on. Their later
     * taskExecuteOver calls then return false unless the tag was listed again.
     */
    public void release() {
        if (mRunningTaskList != null) {
            mRunningTaskList.clear();
        }
    }
}
