/*
 * Operations a view uses to load socket time tasks or remove one by index.
 */
package com.velravik.video.socket.timetask.presenter;

public interface SocketTimeTaskListPresenter {
    void loadTimeTask(String deviceId,boolean needLoadRemote);
    void removeTimeTask(String deviceId,int index);
}
