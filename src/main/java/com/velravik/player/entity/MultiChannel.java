/*
 * Holds a channel number with a minimum and a maximum point, both created at (0, 0); the update
 * methods overwrite the coordinates of these same Point objects.
 */
package com.velravik.player.entity;

import android.graphics.Point;

public class MultiChannel {
    Point mMinPoint;
    Point mMaxPoint;
    int channel;

    public MultiChannel(){
        initPoints();
    }

    private void initPoints(){
        mMinPoint = new Point(0, 0);
        mMaxPoint = new Point(0, 0);
    }

    /**
     * Returns the live Point, so changes made by the caller alter this object.
     */
    public Point getMinPoint() {
        return mMinPoint;
    }

    public Point getMaxPoint() {
        return mMaxPoint;
    }


    public void updateMinPoint(int x, int y) {
        update(getMinPoint(), x, y);
    }

    public void updateMaxPoint(int x, int y) {
        update(getMaxPoint(), x, y);
    }


    private void update(Point point, int x, int y) {
        point.x = x;
        point.y = y;
    }

    /**
     * Sets the channel, then creates both points; with the no-argument constructor the channel
     * stays 0.
     */
    public MultiChannel(int channel) {
        setChannel(channel);
        initPoints();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "MultiChannel{" + "points: \n"
                + "mMinPoint:" + mMinPoint.x + "\t" + mMinPoint.y + "\n"
                + "mMaxPoint:" + mMaxPoint.x + "\t" + mMaxPoint.y
                + ", channel=" + channel +
                '}';
    }
}
