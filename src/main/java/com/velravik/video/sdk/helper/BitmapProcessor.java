/*
 * Flattens a bitmap onto a black background, so transparent areas come out black.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BitmapProcessor {
    /**
     * Returns a new opaque ARGB_8888 bitmap of the same size and leaves the source unchanged. Null
     * input returns null, and so does running out of memory while creating the copy.
     */
    public static Bitmap replaceLucency(Bitmap bitmap) {
        Bitmap dstbmp = null;
        if (bitmap != null) {
            try {
                dstbmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError error) {
                return dstbmp;
            }
            Canvas canvas = new Canvas(dstbmp);
            canvas.drawColor(Color.BLACK);
            Paint pt = new Paint();
            // SRC_OVER blends the source over the black fill, so half-transparent pixels come out
            // darkened.
            PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
            pt.setXfermode(mode);
            canvas.drawBitmap(bitmap, 0, 0, pt);
        }
        return dstbmp;
    }
}
