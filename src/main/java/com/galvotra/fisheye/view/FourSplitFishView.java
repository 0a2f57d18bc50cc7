/*
 * Builds a two-by-two grid of GL surfaces, each running its own FishEyeRender over the same
 * fisheye frame, with each quadrant starting from a different rotation. A single RenderProxy fans
 * every call out to all four renders. The constructor only builds the layout, and initRender must
 * be called afterwards to attach the renders and create the proxy. Frames, configuration, camera
 * type and orientation are pushed to each render in turn, while queries read render 1 alone. A
 * screenshot collects one bitmap per render, waits for all four and stitches them into one JPEG in
 * the same quadrant order as the layout.
 */
package com.galvotra.fisheye.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.render.FishEyeRender.CameraType;
import com.galvotra.fisheye.render.FishEyeRender.DataSourceType;
import com.galvotra.fisheye.render.FishEyeRender.DisplayScene;
import com.galvotra.fisheye.render.FishEyeRender.FishConfigure;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FourSplitFishView extends LinearLayout {

    /**
     * Kept so that the rows and surfaces created in initView use the same context as this view.
     */
    private Context mContext;
    /**
     * Surfaces in reading order: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; the
     * screenshot composite uses the same order.
     */
    private GLSurfaceView mGlSurfaceView1,mGlSurfaceView2,mGlSurfaceView3,mGlSurfaceView4;
    /**
     * Null until initRender calls createRenderProxy, so getRenderProxy returns null before then.
     */
    private RenderProxy mRenderProxy;
    /**
     * Set together in initRender, each paired with the surface of the same number.
     */
    private FishEyeRender mFisheyeRender1, mFisheyeRender2, mFisheyeRender3, mFisheyeRender4;

    public FourSplitFishView(Context context) {
        this(context,null);
    }

    public FourSplitFishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initView runs during construction, so all four surfaces exist before any caller can reach
     * setFishViewVisibility or initRender.
     */
    public FourSplitFishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public RenderProxy getRenderProxy() {
        return mRenderProxy;
    }

    /**
     * The root is vertical with two horizontal rows; the rows share the height through weight 1
     * each, and the surfaces share a row's width through weight 1 each.
     */
    private void initView() {
        LayoutParams upLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1.0f);
        LayoutParams upChildParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 1.0f);
        this.setOrientation(LinearLayout.VERTICAL);

        // The top row holds surfaces 1 and 2.
        LinearLayout upLinearLayout = new LinearLayout(mContext);
        upLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(upLinearLayout, upLayoutParams);

        mGlSurfaceView1 = new GLSurfaceView(mContext);
        upLinearLayout.addView(mGlSurfaceView1 , upChildParams);
        mGlSurfaceView2 = new GLSurfaceView(mContext);
        upLinearLayout.addView(mGlSurfaceView2 , upChildParams);

        // The bottom row holds surfaces 3 and 4 and is added after the top row, so it sits below
        // it.
        LinearLayout bottomLinearLayout = new LinearLayout(mContext);
        upLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomLinearLayout, upLayoutParams);

        mGlSurfaceView3 = new GLSurfaceView(mContext);
        bottomLinearLayout.addView(mGlSurfaceView3 , upChildParams);
        mGlSurfaceView4 = new GLSurfaceView(mContext);
        bottomLinearLayout.addView(mGlSurfaceView4 , upChildParams);

    }

    /**
     * Call once: GLSurfaceView.setRenderer throws IllegalStateException on a second call for the
     * same surface. Renders 1 to 4 get 0, 90, 180 and 270 as the second rotation component.
     */
    public void initRender(){
        mFisheyeRender1 = setRender(mGlSurfaceView1,0);
        mFisheyeRender2 = setRender(mGlSurfaceView2,90);
        mFisheyeRender3 = setRender(mGlSurfaceView3,180);
        mFisheyeRender4 = setRender(mGlSurfaceView4,270);
        // The proxy's methods read the render fields at call time, not when the proxy is created.
        createRenderProxy();
    }

    /**
     * Applies the value to each surface and then to this container, so the surfaces and the grid
     * change together.
     */
    public void setFishViewVisibility(int visibility) {
        if (mGlSurfaceView1 != null) {
            mGlSurfaceView1.setVisibility(visibility);
        }
        if (mGlSurfaceView2 != null) {
            mGlSurfaceView2.setVisibility(visibility);
        }
        if (mGlSurfaceView3 != null) {
            mGlSurfaceView3.setVisibility(visibility);
        }
        if (mGlSurfaceView4 != null) {
            mGlSurfaceView4.setVisibility(visibility);
        }
        setVisibility(visibility);
    }


    private void createRenderProxy() {
        // The anonymous implementation holds its own frame buffers and screenshot bitmaps, so that
        // state lives with the proxy rather than with the view.
        mRenderProxy = new RenderProxy() {

            // Plane buffers reused by update across frames and reallocated only when the frame
            // size changes; the same arrays are handed to all four renders.
            byte[] y = null;
            byte[] u = null;
            byte[] v = null;
            // Per-render screenshot results, filled by the shot callbacks and recycled and cleared
            // at the end of each screenShot call.
            Bitmap bitmap1 = null;
            Bitmap bitmap2 = null;
            Bitmap bitmap3 = null;
            Bitmap bitmap4 = null;
            @Override
            public void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height) {
                if (mFisheyeRender1 != null) {
                   mFisheyeRender1.updateYUV(y, u, v, width, height);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.updateYUV(y, u, v, width, height);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.updateYUV(y, u, v, width, height);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.updateYUV(y, u, v, width, height);
                }
            }

            @Override
            public void setFishEyeOrientation(DisplayScene displayScene) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setDisplayScene(displayScene);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setDisplayScene(displayScene);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setDisplayScene(displayScene);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setDisplayScene(displayScene);
                }
            }

            @Override
            public DisplayScene getFishEyeOrientation() {

                if (null != mFisheyeRender1) {
                    return mFisheyeRender1.getDisplayScene();
                }
                return DisplayScene.DOME_VERTICAL;
            }

            @Override
            public void setCutRadiusPx(int cutRadiusPx) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setCutRadiusPx(cutRadiusPx);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setCutRadiusPx(cutRadiusPx);
                }
            }

            @Override
            public String getCurrConfigText() {
                return mFisheyeRender1 != null ? mFisheyeRender1.getCurrConfigText() : null;
            }

            @Override
            public void setFishConfigure(DataSourceType sourceType, String config) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setConfigureWithText(sourceType, config);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setConfigureWithText(sourceType, config);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setConfigureWithText(sourceType, config);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setConfigureWithText(sourceType, config);
                }
            }

            @Override
            public void setFishConfigure(DataSourceType sourceType, FishConfigure config) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setConfigure(sourceType, config);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setConfigure(sourceType, config);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setConfigure(sourceType, config);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setConfigure(sourceType, config);
                }
            }

            @Override
            public void setCameraType(CameraType type) {
                if (mFisheyeRender1 != null) {
                    mFisheyeRender1.setCameraType(type);
                }
                if (mFisheyeRender2 != null) {
                    mFisheyeRender2.setCameraType(type);
                }
                if (mFisheyeRender3 != null) {
                    mFisheyeRender3.setCameraType(type);
                }
                if (mFisheyeRender4 != null) {
                    mFisheyeRender4.setCameraType(type);
                }
            }
            
            @Override
            public void update(ByteBuffer buffer, int decWidth, int decHeight) {

                // Planar frame: full-size Y plane followed by quarter-size U and V planes
                int length = decHeight * decWidth;
                // Arrays are kept between calls and replaced only when the size changes, so a
                // steady stream of same-size frames allocates nothing.
                if (y == null || y.length != length) {
                    y = new byte[length];
                }
                if (u == null || u.length != length / 4) {
                    u = new byte[length / 4];
                }
                if (v == null || v.length != length / 4) {
                    v = new byte[length / 4];
                }
                // Example: a 1280x960 frame gives length 1228800 and 307200-byte U and V planes,
                // so 1843200 bytes are read from the buffer's current position; ByteBuffer.get
                // throws BufferUnderflowException if fewer remain.
                buffer.get(y, 0, y.length);
                buffer.get(u, 0, u.length);
                buffer.get(v, 0, v.length);
                // All four renders get references to the same three arrays, which the next update
                // call overwrites in place.
                if(mFisheyeRender1 != null){
                    mFisheyeRender1.updateYUV(y,u,v,decWidth,decHeight);
                }
                if(mFisheyeRender2 != null){
                    mFisheyeRender2.updateYUV(y,u,v,decWidth,decHeight);
                }
                if(mFisheyeRender3 != null){
                    mFisheyeRender3.updateYUV(y,u,v,decWidth,decHeight);
                }
                if(mFisheyeRender4 != null){
                    mFisheyeRender4.updateYUV(y,u,v,decWidth,decHeight);
                }

            }

            @Override
            public void destory() {
                destoryRender();
            }

            @Override
            public void screenShot(final String fileSavePath, final boolean isThumbnail, final boolean isSentBroadcast, final OnScreenshotCallback callback) {
                if(mFisheyeRender1 != null && mFisheyeRender2 != null && mFisheyeRender3 != null && mFisheyeRender4 != null){
                    FileOutputStream fos = null;
                    Bitmap bt = null;
                    // One count per render; each listener below stores its bitmap and counts down
                    // once.
                    final CountDownLatch countDownLatch = new CountDownLatch(4);
                    // Each listener is registered before its shot is requested, so a callback that
                    // arrives at once still finds it.
                    mFisheyeRender1.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            bitmap1 = bitmap;
                            countDownLatch.countDown();
                        }
                    });
                    mFisheyeRender1.shotOnlyBitmap();

                    mFisheyeRender2.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            bitmap2 = bitmap;
                            countDownLatch.countDown();
                        }
                    });
                    mFisheyeRender2.shotOnlyBitmap();

                    mFisheyeRender3.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            bitmap3 = bitmap;
                            countDownLatch.countDown();
                        }
                    });
                    mFisheyeRender3.shotOnlyBitmap();

                    mFisheyeRender4.registerShotOnlyBitmapListener(new FishEyeRender.OnShotOnlyBitmap() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            bitmap4 = bitmap;
                            countDownLatch.countDown();
                        }
                    });
                    mFisheyeRender4.shotOnlyBitmap();
                    try {
                        // Blocks the calling thread until all four renders have called back, for at
                        // most 2 s; if one render never delivers, no file is written and the
                        // callback is not invoked.
                        if (!countDownLatch.await(2, TimeUnit.SECONDS)) {
                            return;
                        }
                        // The composite is twice the size of render 1's bitmap in each direction;
                        // for example, 640x480 shots give a 1280x960 image.
                        int bitmapWidth = bitmap1.getWidth();
                        int bitmapHeight = bitmap1.getHeight();
                        bt = Bitmap.createBitmap(bitmapWidth * 2, bitmapHeight * 2, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bt);
                        // Top-left quadrant, (0,0)-(640,480) in the example; src covers the whole
                        // bitmap, so a shot of a different size is scaled to fit its quadrant.
                        if(bitmap1 != null) {
                            Rect src1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                            Rect dst1 = new Rect(0, 0, bitmapWidth * 2 / 2, bitmapHeight * 2 / 2);
                            canvas.drawBitmap(bitmap1, src1, dst1, null);
                        }

                        if(bitmap2 != null) {
                            Rect src2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                            // Top-right quadrant, x from bitmapWidth to twice it, for example
                            // (640,0)-(1280,480).
                            Rect dst2 = new Rect(bitmapWidth * 2 / 2, 0, bitmapWidth * 2, bitmapHeight * 2 / 2);
                            canvas.drawBitmap(bitmap2, src2, dst2, null);
                        }

                        if(bitmap3 != null) {
                            Rect src3 = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                            // Bottom-left quadrant, for example (0,480)-(640,960).
                            Rect dst3 = new Rect(0, bitmapHeight * 2 / 2, bitmapWidth * 2 / 2, bitmapHeight * 2);
                            canvas.drawBitmap(bitmap3, src3, dst3, null);
                        }

                        if(bitmap4 != null) {
                            Rect src4 = new Rect(0, 0, bitmap4.getWidth(), bitmap4.getHeight());
                            // Bottom-right quadrant, for example (640,480)-(1280,960).
                            Rect dst4 = new Rect(bitmapWidth * 2 / 2, bitmapHeight * 2 / 2, bitmapWidth * 2, bitmapHeight * 2);
                            canvas.drawBitmap(bitmap4, src4, dst4, null);
                        }
                        // A failure to create the file is only logged; the FileOutputStream below
                        // then raises FileNotFoundException if the path is unusable, which is
                        // caught and logged. An existing file is overwritten.
                        File file = new File(fileSavePath);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        fos = new FileOutputStream(file);

                        // Quality 100 is JPEG's highest setting; the callback fires only after the
                        // flush succeeds and receives the absolute path.
                        bt.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        if (callback != null) {
                            callback.onScreenShot(file.getAbsolutePath());
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every exit, including the early return after a timeout. It
                        // recycles the composite and any delivered shots, then clears the fields
                        // so the next screenShot starts empty.
                        if (bt != null) {
                            bt.recycle();
                        }
                        if (bitmap1 != null) {
                            bitmap1.recycle();
                            bitmap1 = null;
                        }

                        if (bitmap2 != null) {
                            bitmap2.recycle();
                            bitmap2 = null;
                        }

                        if (bitmap3 != null) {
                            bitmap3.recycle();
                            bitmap3 = null;
                        }

                        if (bitmap4 != null) {
                            bitmap4.recycle();
                            bitmap4 = null;
                        }

                        // The stream is closed last, after the bitmaps are recycled, and a close
                        // failure is only logged.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public String getCurrentAngleConfig() {
                float fishAngle1 = 0.0f;
                float fishAngle2 = 0.0f;
                float fishAngle3 = 0.0f;
                float fishAngle4 = 0.0f;
                if (mFisheyeRender1 != null) {
                    fishAngle1 = mFisheyeRender1.getRotationY();
                }
                
                if (mFisheyeRender2 != null) {
                    fishAngle2 = mFisheyeRender2.getRotationY();
                }
                
                if (mFisheyeRender3 != null) {
                    fishAngle3 = mFisheyeRender3.getRotationY();
                }
               
                if (mFisheyeRender4 != null) {
                    fishAngle4 = mFisheyeRender4.getRotationY();
                }
                String fishAngle = "1:" + fishAngle1 + "=" + "2:" + fishAngle2 + "=" + "3:" + fishAngle3 + "=" + "4:" + fishAngle4;
                Log.d("FishView", "CurrentAngleConfig = " + fishAngle);
                return fishAngle;
            }

            @Override
            public void setCurrentAngleConfig(String config) {
                if (!TextUtils.isEmpty(config)) {
                    String[] splitArry = config.split("=");
                    Log.d("FishView", "fisheye = " + config);
                    if (null != splitArry) {
                        for (String fisheye : splitArry) {
                            String[] sp = fisheye.split(":");
                            // Pieces without exactly one colon, such as the empty piece from a
                            // doubled '=', are skipped.
                            if (sp.length != 2) {
                                continue;
                            }
                            String render = sp[0];
                            String angle = sp[1];
                            // A non-numeric index or angle throws NumberFormatException out of
                            // this method, after any earlier pieces have already been applied.
                            int render_int = Integer.parseInt(render);
                            float render_float = Float.parseFloat(angle);
                            // Indexes other than 1 to 4 match no case and are ignored.
                            switch (render_int) {
                                case 1:
                                    mFisheyeRender1.setRotationY(render_float);
                                    Log.d("FishView", "fisheye1 = " + render_float);
                                    break;
                                case 2:
                                    mFisheyeRender2.setRotationY(render_float);
                                    Log.d("FishView", "fisheye2 = " + render_float);
                                    break;
                                case 3:
                                    mFisheyeRender3.setRotationY(render_float);
                                    Log.d("FishView", "fisheye3 = " + render_float);
                                    break;
                                case 4:
                                    mFisheyeRender4.setRotationY(render_float);
                                    Log.d("FishView", "fisheye4 = " + render_float);
                                    break;
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Receives the absolute path of the saved JPEG after a successful screenShot.
     */
    public interface OnScreenshotCallback {
        void onScreenShot(String filePath);
    }

    /**
     * Asks each existing render to clean up; the surfaces themselves stay in the layout.
     */
    private void destoryRender() {
        if (mFisheyeRender1 != null) {
            mFisheyeRender1.clean();
        }
        if (mFisheyeRender2 != null) {
            mFisheyeRender2.clean();
        }
        if (mFisheyeRender3 != null) {
            mFisheyeRender3.clean();
        }
        if (mFisheyeRender4 != null) {
            mFisheyeRender4.clean();
        }
    }

    /**
     * Creates a render bound to one surface and sets its starting mode, scene, rotation and camera
     * type. Only then does it install the render with setRenderer, which starts that surface's
     * render thread.
     */
    private FishEyeRender setRender(final GLSurfaceView glSurfaceView,int rotation){
        final FishEyeRender render = FishEyeRender.createRender(glSurfaceView);
        render.setIsFourSplit(true);
        render.setObjectMode(FishEyeRender.ObjectMode.DOME);
        render.setViewMode(FishEyeRender.ViewMode.PART_VIEW);
        render.setDisplayScene(FishEyeRender.DisplayScene.DOME_VERTICAL);
        render.setRotation(0,rotation,0);
        render.setCameraType(FishEyeRender.CameraType.TYPE_130W);
        glSurfaceView.setRenderer(render);
        // Touches on a surface go only to that surface's render, so each quadrant can be turned on
        // its own; the render's return value decides whether the event is consumed.
        glSurfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return render.onTouch(event);
            }
        });
        return render;
    }

    /**
     * Handle for driving all four renders as one, obtained from getRenderProxy after initRender.
     */
    public interface RenderProxy {
        void setFishEyeOrientation(DisplayScene displayScene);

        DisplayScene getFishEyeOrientation();

        void setCutRadiusPx(int cutRadiusPx);

        String getCurrConfigText();

        void setFishConfigure(DataSourceType sourceType, String config);

        void setFishConfigure(DataSourceType sourceType, FishConfigure config);

        void setCameraType(CameraType type);

        /**
         * Expects a planar buffer positioned at the Y plane, followed directly by U and V planes,
         * each a quarter of width times height.
         */
        void update(ByteBuffer buffer, int decWidth, int decHeight);

        void destory();

        void screenShot(String fileSavePath, boolean isThumbnail, boolean isSentBroadcast, OnScreenshotCallback callback);

        String getCurrentAngleConfig();

        void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height);

        void setCurrentAngleConfig(String config);
    }

}
