package com.velravik.video.mainpage.devicelist.presenter;

import android.content.Context;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter contract for asking the firmware-upgrade state of a list of devices, on top of the
 * base presenter contract.
 */
public interface FirmwareListPresenter extends IBasePresenter {
    /**
     * 检查所有设备固件升级信息
     */
    public void checkRomUpdateState(Context context, List<String> deviceIds);
}
