/*
 * Wraps device report data from a curtain state query and splits its long data values into
 * CurtainTrack objects, three values per track: number, state code, state value. fillData passes
 * getLongDatas to separateTrackFromLongList and stores the list for getCurrentCurtainTrackList.
 * The parsing matches the control result class.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

public class ObtainCurtainStateResult extends IotReportCmdResult {
    private List<CurtainTrack> mCurtainTrackList;


    public ObtainCurtainStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    /**
     * 将返回的数据按照一路窗帘的格式进行分割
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
                // An unknown state code gives a null trackState; the third value is still stored.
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
    protected void fillData(GetDeviceReportDataResult result) {
        // Null data leaves the list null, while an empty data list gives an empty list; the field
        // is set directly, not through the setter.
        if(result != null && result.getLongDatas() != null){
            mCurtainTrackList = separateTrackFromLongList(result.getLongDatas());
        }
    }
}
