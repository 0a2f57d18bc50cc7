/*
 * Plain holder that pairs a Psp_PspInfo with an image URL string; both fields are package-visible
 * and are set only through the setters, which do no checks.
 */
package com.velravik.video.player.psp;

import com.velravik.sdk.device.bean.Psp_PspInfo;

public class PspPoint {

    Psp_PspInfo psp_pspInfo;
    String imgUrl;

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public void setPsp_pspInfo(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
