/*
 * Wraps the reply to a curtain state control command and splits its long arguments into
 * CurtainTrack objects, three values per track. fillData hands the arguments to
 * separateTrackFromLongList and stores the list, which getCurrentCurtainTrackList returns.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlCurtainStateResult extends IotRunResult {
    private List<CurtainTrack> mCurtainTrackList;


    public ControlCurtainStateResult(IotRunCmdResult result) {
        super(result);
    }


    /**
     * 将返回的数据按照一路窗帘的格式进行分割
     *
     * @param longList 返回数据
     * @return 分割后的窗帘Model List
     */
    private List<CurtainTrack> separateTrackFromLongList(List<Long> longList) {
        List<CurtainTrack> curtainTrackList = null;
        if (longList != null) {
            curtainTrackList = new ArrayList<>();
            // 按照三个一组的格式进行解析
            int trackCount = longList.size() / 3;
            for (int i = 0; i < trackCount; i++) {
                CurtainTrack curtainTrack = new CurtainTrack();
                curtainTrack.setTrackNo(longList.get(i * 3).intValue());
                // An unknown state code leaves trackState null; the third value is still stored.
                curtainTrack.setTrackState(CurtainTrack.TrackState.getTrackState(longList.get(i * 3 + 1).intValue()));
                curtainTrack.setTrackStateValue(longList.get(i * 3 + 2).intValue());

                curtainTrackList.add(curtainTrack);
            }
        }

        return curtainTrackList;
    }


    public List<CurtainTrack> getCurrentCurtainTrackList() {
        return mCurtainTrackList;
    }

    private void setCurtainTrackList(List<CurtainTrack> mCurtainTrackList) {
        this.mCurtainTrackList = mCurtainTrackList;
    }


    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null result or null arguments leave the list null, whereas an empty argument list
        // yields an empty list.
        if (result != null && result.getLongArgs() != null) {
            setCurtainTrackList(separateTrackFromLongList(result.getLongArgs()));
        }
    }
}
