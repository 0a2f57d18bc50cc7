/*
 * Keeps one shared manager for pre-fetch device thumbnail tasks, created lazily on first request
 * or replaced by one built with the Builder. Task execution and completion checks go straight to
 * the base frame-task manager, and release only empties the inherited running-task list.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import com.velravik.video.thumb.task.BaseObtainFrameTaskManager;

public class PreObtainDeviceThumbTaskManager extends BaseObtainFrameTaskManager<PreObtainDeviceThumbTask> {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PreObtainDeviceThumbTaskManager mInstance;

    public static PreObtainDeviceThumbTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (PreObtainDeviceThumbTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new PreObtainDeviceThumbTaskManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Swaps the shared instance without locking, and later getInstance calls return this object.
     */
    public static void setSingleInstance(PreObtainDeviceThumbTaskManager preObtainDeviceThumbTaskManager) {
        mInstance = preObtainDeviceThumbTaskManager;
    }

    private PreObtainDeviceThumbTaskManager() {

    }

    @Override
    public void setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
    }

    public static class Builder {
        private int maxSize;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * Makes a separate manager rather than the shared one; an unset size passes 0.
         */
        public PreObtainDeviceThumbTaskManager builder() {
            PreObtainDeviceThumbTaskManager preObtainDeviceThumbTaskManager = new PreObtainDeviceThumbTaskManager();
            preObtainDeviceThumbTaskManager.setMaxSize(maxSize);
            return preObtainDeviceThumbTaskManager;
        }
    }

    @Override
    public void executorTask(PreObtainDeviceThumbTask task) {
        super.executorTask(task);
    }

    @Override
    public boolean taskExecuteOver(PreObtainDeviceThumbTask task) {
        return super.taskExecuteOver(task);
    }

    @Override
    public void release() {
        // The null check guards against the inherited list not existing.
        if (mRunningTaskList != null) {
            mRunningTaskList.clear();
        }
    }
}
