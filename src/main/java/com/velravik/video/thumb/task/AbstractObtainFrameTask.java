/*
 * Base for runnable tasks that fetch frame data and are run by BaseObtainFrameTaskManager. Each
 * task carries a tag, and the tag alone decides equality. It also keeps a reference to the manager
 * running it, so it can report back when done. Subclasses receive frame data through handlerData
 * and free their resources in release.
 */
package com.velravik.video.thumb.task;

public abstract class AbstractObtainFrameTask<T extends AbstractObtainFrameTask<T>> implements Runnable {
    protected String mTag;
    //任务管理类
    protected BaseObtainFrameTaskManager<T> mTaskManager;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTaskManager(BaseObtainFrameTaskManager<T> baseObtainFrameTaskManager) {
        this.mTaskManager = baseObtainFrameTaskManager;
    }

    public BaseObtainFrameTaskManager<T> getTaskManager() {
        return mTaskManager;
    }

    public abstract void release();

    /**
     * 通知数据更新
     */
    public abstract void notifyToUpdate(String tag);

    /**
     * 判断任务是否仍在运行中
     */
    public abstract boolean isRunning();

    /**
     * Two tasks are equal when the other task's tag is non-null and equals this task's tag. The
     * manager's list uses this in contains, indexOf and remove, so tasks with the same tag count
     * as one.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        //首先判断是不是同一种类型
        boolean classSuc = o != null && o instanceof AbstractObtainFrameTask;
        if (classSuc) {
            //tag相同
            String tag = ((AbstractObtainFrameTask) o).getTag();
            if (tag != null) {
                flag = tag.equals(getTag());
            }
        }
        return flag;
    }


    /**
     * 开启解码数据传输
     */
    public abstract boolean handlerData(int pos, int format, long timeStamp, boolean isKeyFrame, byte[] data);


}
