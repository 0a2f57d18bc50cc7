/*
 * Holds the state of one curtain track, decoded from a triple of long values: track number, state
 * code and state value. The result classes fill it through the setters, and TrackState turns the
 * state code into an enum.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import java.io.Serializable;

public class CurtainTrack implements Serializable {
    private int                     trackNo;
    /**
     * Holds the third value of the triple, and is set even when the state code is unknown.
     */
    private int                     trackStateValue;
    private TrackState trackState;

    public void setTrackNo(int trackNo) { this.trackNo = trackNo; }

    public int getTrackNo() { return trackNo; }

    public void setTrackStateValue(int stateValue) { this.trackStateValue = stateValue; }

    public int getTrackStateValue() { return trackStateValue; }

    public void setTrackState(TrackState trackState) { this.trackState = trackState; }

    public TrackState getTrackState() { return trackState; }


    @Override
    public String toString() {
        return "CurtainTrack{" +
                "trackNo=" + trackNo +
                ", trackStateValue=" + trackStateValue +
                ", trackState=" + trackState +
                '}';
    }

    public enum TrackState {
        DEPEND_ON_VALUE(0), OPEN(1), CLOSE(2), STOP(3);
        private int state;

        TrackState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Unknown codes return null, so a code of 9 gives a track whose trackState is null.
         */
        public static TrackState getTrackState(int state) {
            return OPEN.state == state ? OPEN
                    : CLOSE.state == state ? CLOSE
                    : STOP.state == state ? STOP
                    : DEPEND_ON_VALUE.state == state ? DEPEND_ON_VALUE
                    : null;
        }
    }
}
