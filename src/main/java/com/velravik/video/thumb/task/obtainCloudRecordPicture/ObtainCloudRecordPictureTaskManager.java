/*
 * Supplies the manager for cloud recording thumbnail tasks. It is either a lazily created shared
 * instance or a separate one made by Builder. Every override passes straight to
 * BaseObtainFrameTaskManager or matches it, so queuing, duplicate-tag handling and release behave
 * as in the base class.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import com.velravik.video.thumb.task.BaseObtainFrameTaskManager;

public class ObtainCloudRecordPictureTaskManager extends BaseObtainFrameTaskManager<ObtainCloudRecordPictureTask> {

    /**
     * volatile plus the double check in getInstance make one instance get created and seen fully
     * built. setSingleInstance may replace it later, and callers holding the old instance keep
     * using it.
     */
    private static volatile ObtainCloudRecordPictureTaskManager mInstance;

    private ObtainCloudRecordPictureTaskManager() {
    }

    public static ObtainCloudRecordPictureTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (ObtainCloudRecordPictureTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new ObtainCloudRecordPictureTaskManager();
                }
            }
        }
        return mInstance;
    }

    public static void setSingleInstance(ObtainCloudRecordPictureTaskManager manager) {
        mInstance = manager;
    }

    @Override
    public void setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
    }

    @Override
    public void executorTask(ObtainCloudRecordPictureTask task) {
        super.executorTask(task);
    }

    @Override
    public boolean taskExecuteOver(ObtainCloudRecordPictureTask task) {
        return super.taskExecuteOver(task);
    }

    @Override
    public void release() {
        if (mRunningTaskList != null) {
            mRunningTaskList.clear();
        }
    }


    /**
     * Each builder call makes a new manager and does not register it; passing it to
     * setSingleInstance makes getInstance return it. If setMaxSize is never called, maxSize stays
     * 0.
     */
    public static class Builder {
        private int maxSize;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ObtainCloudRecordPictureTaskManager builder() {
            ObtainCloudRecordPictureTaskManager obtainCloudRecordPictureTaskManager = new ObtainCloudRecordPictureTaskManager();
            obtainCloudRecordPictureTaskManager.setMaxSize(maxSize);
            return obtainCloudRecordPictureTaskManager;
        }
    }
}
