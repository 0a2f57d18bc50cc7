package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean holding a channel, a total, a draw command code and an optional draw_id guarded by
 * has_draw_id. It does not override toString.
 */
public class DrawPanoramicRequest extends BaseCmdRequest {

    int ch_no;
    int total;
    /**
     * Written only by setDraw_cmd and never read back here, since it has no getter.
     */
    int draw_cmd;
    /**
     * Paired with draw_id; setDraw_id does not touch this flag, so both setters must be called.
     */
    boolean has_draw_id;
    int draw_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps only the int from getType(), not the type object; passing null throws
     * NullPointerException.
     */
    public void setDraw_cmd(DrawPanoControlType drawPanoramicType) {
        this.draw_cmd = drawPanoramicType.getType();
    }

    public boolean isHas_draw_id() {
        return has_draw_id;
    }

    public void setHas_draw_id(boolean has_draw_id) {
        this.has_draw_id = has_draw_id;
    }

    public int getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }


}
