/*
 * Wraps a non-empty list of devices or cloud record entries for a player view, along with a
 * selected index and a group index that callers set and read back. The indices are only stored,
 * never checked against the list. The group methods cut the list into pages of groupCnt items,
 * returned as subList views of the source.
 */
package com.velravik.player.content;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.List;

public class DataSource<T extends List> {
    private int mCurrentSelectedIndex = 0;
    private int mCurrentGroupIndex = 0;
    private T mSource;
    private DataType mDataType;

    /**
     * Bind data if source is not null, if source is null or size zero, throws
     * IllegalArgumentException
     *
     * @param source must not be null
     */
    public DataSource(T source) {
        // Only the constructor rejects empty input; updateSource stores any list, including null.
        if (source == null || source.size() == 0) {
            throw new IllegalArgumentException("Source can't be null or size zero!");
        }
        mSource = source;
    }

    /**
     * 更新数据源
     *
     * @param source source
     */
    public void updateSource(T source) {
        mSource = source;
    }


    public T getSource() {
        return mSource;
    }

    public void setDataType(DataType dataType) {
        mDataType = dataType;
    }

    public DataType getDataType() {
        return mDataType;
    }

    /**
     * find current index by unique id {@link UniqueId}
     *
     * @return if found, return id index，if did not find , return the 0.
     */
    public int findIndexById(UniqueId id) {
        // Returns 0 both for a match at the first position and for no match, and channel ids
        // always give 0. Elements are cast to Device or CloudRecordPlayInfo to suit the id kind,
        // so a list of the other kind throws ClassCastException.
        int index = 0;
        if (id instanceof UniqueId.DeviceId) {
            String devId = ((UniqueId.DeviceId) id).getUniqueId();
            for (Object element : mSource) {
                Device device = ((Device) element);
                String currDevId = device.getDeviceId();
                if (currDevId.equals(devId)) {
                    return index;
                }
                index++;
            }
        } else if (!(id instanceof UniqueId.ChannelNumber)
                && !(id instanceof UniqueId.MultiChannelNumber)) {
            if (id instanceof UniqueId.CloudId) {
                String cloudId = ((UniqueId.CloudId) id).getUniqueId();
                for (Object element : mSource) {
                    CloudRecordPlayInfo videoInfo = ((CloudRecordPlayInfo) element);
                    if (videoInfo.getId().equals(cloudId)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return 0;
    }

    public Object get(int index) {
        // Only the upper bound is checked; a negative index reaches List.get and throws.
        return index < getCount() ? mSource.get(index) : null;
    }

    public int getCount() {
        return mSource.size();
    }

    public void onIndexChanged(int currentSelectedIndex) {
        this.mCurrentSelectedIndex = currentSelectedIndex;
    }

    public void onGroupIndexChanged(int currentGroupIndex) {
        this.mCurrentGroupIndex = currentGroupIndex;
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    public int getCurrentGroupIndex() {
        return mCurrentGroupIndex;
    }


    public List<Object> nextGroup(int currSelectedIndex, int groupCnt) {
        int totalSize = getCount();
        // Returns the group after currSelectedIndex: with 10 items and groupCnt 4, index 1 gives
        // items 8-9, while index 2 gives start 12, past the end, so subList throws.
        int newIndex = ((currSelectedIndex + 1) * groupCnt);
        int end = (totalSize > (newIndex + groupCnt)) ? (newIndex + groupCnt) : totalSize;
        return getSource().subList(newIndex, end);
    }

    public List<Object> getGroupByIndex(int groupIndex, int groupCnt) {
        int totalSize = getCount();
        int newIndex = groupIndex * groupCnt;
        int end = (totalSize > (newIndex + groupCnt)) ? (newIndex + groupCnt) : totalSize;
        return getSource().subList(newIndex, end);
    }


    public Object next(int pos) {
        // Null when pos is the last index or beyond.
        return getCount() <= (pos + 1) ? null : get(pos + 1);
    }


    public void exchange(int i, int j) {
        // Swaps in place; the stored selected and group indices are not adjusted.
        Collections.swap(getSource(), i, j);
    }

}
