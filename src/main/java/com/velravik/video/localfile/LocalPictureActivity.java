/*
 * Shows a local still image through the BrinovioRender OpenGL renderer, with popups for fisheye
 * mode and install position, and turns touch gestures into render calls. onCreate reads the path
 * from the intent and derives device_id from the file name. It wires the GLSurfaceView to the
 * render, creates the two tools, and may pick the camera orientation from a "_mode_" digit in the
 * file name. init then starts a background thread that decodes the file once and resubmits its
 * pixels every 500 ms until onDestroy clears hasTranslateData. Two-finger moves become scale
 * calls; single-finger events go through the GestureDetector.
 */
package com.velravik.video.localfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velravik.superapp.R;
import com.velravik.video.player.category.ipc.tool.FishModeTool;
import com.velravik.video.player.category.ipc.tool.FisherInstallTool;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.util.DensityConverter;
import com.brinovio.lib.BrinovioRender;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class LocalPictureActivity extends Activity implements View.OnClickListener{


	/**
	 * One of the two values of currentMode; while it holds, onScroll ignores drags, and the next
	 * ACTION_UP switches back to moveMode.
	 */
	private static final int scaleMode = 1;
	
	private GLSurfaceView surfaceViewMain;
	private BrinovioRender brinovioRender;
	private PointF startPoint = new PointF();
	private PointF startMovePoint = new PointF();
	
	private static final int moveMode = 2;
    private int currentMode;
	/**
	 * Finger distance when a pinch starts; onDown resets it to 0 so the next two-finger move
	 * records a new base.
	 */
	private float baseValue;
	
	String filePath;
	/**
	 * Loop condition for the decode thread; onDestroy sets it false to end the resubmit loop.
	 */
	private boolean hasTranslateData = true;
	
	private GestureDetector mGestureDetector;
	
	private ImageView fisherMode;
	private ImageView fisherLocation;
    String device_id ;
	
	FisherInstallTool fisherInstallTool;
	FishModeTool fishModeTool;

	
	private HandlerThread decodeThread ;
	private Handler decodeHandler ;
	
	
	/**
	 * initData needs this path to contain "_ch" after the last "/", otherwise its substring call
	 * throws.
	 */
	public static void startActivity(Context context, String filePath)
	{		
		Intent intent = new Intent();
		intent.putExtra("file_path", filePath);
		intent.setClass(context, LocalPictureActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onescreen);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initData();
		surfaceViewMain = (GLSurfaceView) findViewById(R.id.ep_surface_first);
		
		fisherMode = (ImageView) findViewById(R.id.fisher_mode);
		fisherLocation = (ImageView) findViewById(R.id.fisher_install);
		fisherMode.setOnClickListener(this);
		fisherLocation.setOnClickListener(this);
		
		brinovioRender = new BrinovioRender(getApplicationContext());
		
		brinovioRender.initRender();
		
		
		// GLSurfaceView requires the client version and context factory to be set before
		// setRenderer, which starts the render thread.
		surfaceViewMain.setEGLContextClientVersion(2);   //  GLES20
		surfaceViewMain.setEGLContextFactory(brinovioRender.new BrinovioGLContextFactory());
		surfaceViewMain.setRenderer(brinovioRender.new BrinovioGLSurfaceRender());
		    
		mGestureDetector = new GestureDetector(getApplicationContext(), new MotionGestureListener());
		
		// Both tools need brinovioRender and device_id, so they are created after the render and
		// after initData.
		initFishMode();
		initFisherLocation();
		
		// 根据文件名设置鱼眼安装方式
		if(filePath.contains("_mode_")){
			int indexStart = filePath.indexOf("_mode_") + "_mode_".length();
			String fisher_location = filePath.substring(indexStart, indexStart+1);
			if(TextUtils.isDigitsOnly(fisher_location)){
				fisherInstallTool.showCameraOrientation(BrinovioInstance.CameraOrientation.getOrientation(Integer.parseInt(fisher_location)));
			}
		}
		
		init();
	}
	
	private void initData() {
		filePath =  getIntent().getStringExtra("file_path");
		// Example: "/sd/abc123_ch1_x.jpg" gives the text between the last "/" and the first "_ch",
		// that is "abc123".
		device_id =  filePath.substring(filePath.lastIndexOf("/") + 1, filePath.indexOf("_ch"));
		BrinovioInstance.initIfNotInitBrinovioSDK();
	}
	
	@Override
	protected void onResume() {	
		super.onResume();
	}

	//初始化数据
	private void init()
	{
		brinovioRender.renderWideScreen();
		// The null check means at most one decode thread is started per activity instance.
		if(decodeHandler == null){
			decodeThread = new HandlerThread("LocalPicture-HandlerThread");
			decodeThread.start();
			decodeHandler = new Handler(decodeThread.getLooper());
			decodeHandler.post(new Runnable() {
				
				@Override
				public void run() {
					InputStream inputStream = null;
					try {
						inputStream = new FileInputStream(filePath);
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						byte[] rgbaData = getPixelsBGRA(bitmap);
						// The same byte array is handed to the render every 500 ms; the loop only
						// ends when the flag is cleared or the sleep is interrupted.
						while (hasTranslateData) {	
							brinovioRender.renderTranslateRGBAData(rgbaData, bitmap.getWidth(),
									bitmap.getHeight());
							Thread.sleep(500);
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View v)
	{		
		switch (v.getId())
		{
	    case R.id.fisher_install:{
	    	showFisherLocationPopup();
	      break;  
	    }
        case R.id.fisher_mode:{
        	showFishModePopup();
        	break;
        }
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Pinch scaling needs exactly two pointers and is disabled in VR mode; all other events
		// take the else branch.
		if (event.getAction() == MotionEvent.ACTION_MOVE && fishModeTool.getFishMode() != BrinovioRenderHelper.BrinovioMode.VR && event.getPointerCount() == 2)
		{
            currentMode = scaleMode;
		    float x = event.getX(0) - event.getX(1);
		    float y = event.getY(0) - event.getY(1);
		    float value = (float) Math.sqrt(x * x + y * y);// 计算两点的距离
		    if (baseValue == 0)
		    {
		        baseValue = value;
		      }else if(value - baseValue >= 10 || value - baseValue <= -10){
		        float scale = value / baseValue;// 当前两点间的距离除以手指落下时两点间的距离就是需要缩放的比例。
		        if(scale > 1){
		        	brinovioRender.renderButtonScale((short)(scale * 100));
		        }else{
		        	brinovioRender.renderButtonScale((short)(-scale * 100));
		        }
		      }
		}else{
			// Only single-pointer events reach the detector, so two-finger moves are not also
			// reported as scrolls.
			if(event.getPointerCount() < 2){
				mGestureDetector.onTouchEvent(event);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
					brinovioRender.renderButtonUp();
					if(currentMode == scaleMode){
		                // 手指离开屏幕时将临时值重置        
		                currentMode = moveMode;
					}
			}
		}
		// Every touch event is consumed.
		return true;
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent ev)
	{
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{		
		super.onConfigurationChanged(newConfig);
	}
		
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		hasTranslateData = false;
		brinovioRender.unInitRender();
		if(decodeHandler != null){
			if(decodeThread != null){
				// Quitting the looper does not interrupt the running decode Runnable; that
				// Runnable exits on its next check of hasTranslateData.
				decodeThread.getLooper().quit();
			}
		}
	}
	
	// 获得图片的BGRA像素数据
	public  byte[] getPixelsBGRA(Bitmap image) {
	  // 1. Calculate the size of the bitmap ,计算这个图的总字节数
	  int bytes  = image.getByteCount();
	  // 2. Allocate a byte buffer分配一个字节的缓存
	  ByteBuffer buffer = ByteBuffer.allocate(bytes); 
	  // 3. Move the byte data to the buffer  将图像数据放入缓存
	  image.copyPixelsToBuffer(buffer);
	  // 4. Get the byte array 得到一个字节的数组
	  
	  return buffer.array();
	}

	/**
	 * The tool is created once, but the device id and initLocation are reapplied on each call; the
	 * same ImageView is passed twice to prepareData.
	 */
	void initFishMode(){
		if(fishModeTool == null){
			fishModeTool = new FishModeTool(this, brinovioRender);
			fishModeTool.prepareData(fisherMode, fisherMode);
		}
		fishModeTool.setDevice_id(device_id);
		fishModeTool.initLocation();
	}
	
	private void showFishModePopup(){
		// The 80 dp and 100 dp offsets are converted to pixels for the current screen density.
		fishModeTool.showLocation(DensityConverter.dp2px(this, 80),DensityConverter.dp2px(this, 100));
	}
	
	/**
	 * Follows the same create-once pattern as initFishMode, but without an initLocation call.
	 */
	void initFisherLocation(){
		if(fisherInstallTool == null){
			fisherInstallTool = new FisherInstallTool(this, brinovioRender);
			fisherInstallTool.prepareData(fisherLocation, fisherLocation);
		}
		fisherInstallTool.setDevice_id(device_id);
	}
	
	private void showFisherLocationPopup(){
		fisherInstallTool.showLocation(DensityConverter.dp2px(this, 30),DensityConverter.dp2px(this, 100));
	}

	/**
	 * onDown records the start point, clears the pinch base and sends button-down; onScroll
	 * forwards the current absolute finger position as a move.
	 */
	private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (fishModeTool.getFishMode() != BrinovioRenderHelper.BrinovioMode.VR && currentMode != scaleMode) {
					float x = e2.getX();
					float y = e2.getY();
					startMovePoint.x = x;
					startMovePoint.y = y;        
					// Sends the absolute position of e2 rather than the scroll distances, and is
					// skipped during a pinch or in VR mode.
					brinovioRender.renderButtonMove((int)x, (int)y);
				}
			return true;
		}
		@Override
		public boolean onDown(MotionEvent e) {
			baseValue = 0;
			startMovePoint.x = startPoint.x = e.getX();
			startMovePoint.y = startPoint.y = e.getY();
			brinovioRender.renderButtonDown((int)e.getX(), (int)e.getY());
			return true;
		}
	}


}
