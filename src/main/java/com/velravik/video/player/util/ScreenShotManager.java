/*
 * Single lazily created instance, built with double-checked locking on a volatile field, that
 * holds one device id with one bitmap and one drawable. A getter returns its image only when the
 * requested id equals the last id set.
 */
package com.velravik.video.player.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ScreenShotManager {

    private static volatile ScreenShotManager instance;

    String deviceId;
    Bitmap bitmap;
    Drawable drawable;

    private ScreenShotManager(){}

    public static ScreenShotManager getInstance(){
        if(null == instance){
            synchronized (ScreenShotManager.class){
                if(null == instance){
                    instance = new ScreenShotManager();
                }
            }
        }

        return instance;
    }

    /**
     * Each overload replaces the id but leaves the other image field as it was, so a drawable
     * stored earlier is then returned under the new id.
     */
    public void setBitmap(String deviceId,Bitmap bitmap){
        this.deviceId = deviceId;
        this.bitmap = bitmap;
    }

    public void setBitmap(String deviceId,Drawable drawable){
        this.deviceId = deviceId;
        this.drawable = drawable;
    }

    public Bitmap getBitmap(String deviceId){
        if(deviceId.equals(this.deviceId)){
            return bitmap;
        }else {
            return null;
        }
    }

    public String getDeviceId(){
        return deviceId;
    }

    public Drawable getDrawable(String deviceId){
        if(deviceId.equals(this.deviceId)){
            return drawable;
        }else {
            return null;
        }
    }

    /**
     * Drops both images but keeps deviceId, so getDeviceId still reports the last device after
     * clearing.
     */
    public void clear(){
        bitmap = null;
        drawable = null;
    }


}
