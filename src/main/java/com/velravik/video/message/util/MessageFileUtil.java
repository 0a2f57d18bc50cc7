package com.velravik.video.message.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.VelravikApplication;

import java.io.File;
import java.io.FileOutputStream;

public class MessageFileUtil {
	private static final String CacheDir = "VelravikCache";
	private static final String MAIN_DIR = "com.velravik.video";
	private static final String MainDir = "VelravikCamera";
	
	/**
	 * Always returns null.
	 */
	public static String getWarningMessageThumbnailsPath(String msgId) {
		return null;
	}
	
	 /**
	  * Uses getExternalCacheDir when storage is mounted, and the internal one otherwise or when
	  * that returns null. The result can still be null if the folder cannot be created.
	  */
	 public static File getCacheDir(Context context, String UserId)
	  {
	    File cacheDir = null;
	    if (Environment.getExternalStorageState().equals("mounted"))
	    {
	      cacheDir = getExternalCacheDir(context, UserId);
	      if (cacheDir == null)
	        cacheDir = getInternalCacheDir(context, UserId);
	    }
	    else
	    {
	      cacheDir = getInternalCacheDir(context, UserId);
	    }
	    return cacheDir;
	  }

	  /**
	   * Returns <app cache>/<account>, creating it when missing. Returns null when it is not a
	   * directory and mkdirs fails, for example when a plain file has that name.
	   */
	  public static File getInternalCacheDir(Context context, String account)
	  {
	    File cacheRootDir = context.getCacheDir();
	    File accountDir = new File(cacheRootDir, account);
	    if (!accountDir.isDirectory() && !accountDir.mkdirs())
	      accountDir = null;
	    return accountDir;
	  }

	  public static File getExternalCacheDir(Context context, String account)
	  {
	    File cacheRootDir = context.getCacheDir();
	    File accountDir = new File(cacheRootDir, account);
	    if (!accountDir.isDirectory() && !accountDir.mkdirs())
	      accountDir = null;
	    return accountDir;
	  }
	  
	  /**
	   * Returns the absolute path of <pushMsgId>.png in the account cache folder. Returns null
	   * when the folder or file is missing. The file name must match the one written by
	   * saveRecordThumb.
	   */
	  public static String getRecordThumbPath(String pushMsgId, String account){
	        String pathStr = null;
	        File cacheDir = getCacheDir(account);
	        if (cacheDir != null && cacheDir.exists()){
	            File pathFile = new File(cacheDir, pushMsgId+".png");
	            if (pathFile.exists() && pathFile.isFile()){
	                pathStr = pathFile.getAbsolutePath();
	            }
	        }
	        return pathStr;
	    } 
	  
	  /**
	   * The path is <root>/VelravikCamera/<account>/VelravikCache. Root is external storage when
	   * mounted, else the app cache dir. The mkdirs result is ignored, so callers check exists()
	   * on the returned file.
	   */
	  public static File getCacheDir(String account){
	        String path = null;
	        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	            //sd存在的情况下 用sd卡 sdcard/VelravikCamera/账号/VelravikCache
	            path = Environment.getExternalStorageDirectory().getAbsolutePath()
	                    + File.separator+ MainDir
	                    + File.separator + account
	                    + File.separator + CacheDir;
	        } else {
	            //sd不存在的情况下 用手机内部内存
	            path = VelravikApplication.get().getCacheDir().getAbsolutePath()
	                    + File.separator+ MainDir
	                    + File.separator + account
	                    + File.separator + CacheDir;

	        }
	        File file = new File(path);
	        if (!file.exists() || !file.isDirectory()) {
	            file.mkdirs();
	        }
	        return file;
	    }
	  
	  public static boolean saveRecordThumb(String account, String pushMsgId, Bitmap bitmap){
	        boolean success = false;
	        if (bitmap != null){
	            File cacheDir = getCacheDir(account);
	            if (cacheDir != null && cacheDir.exists()){
	                int width = bitmap.getWidth();
	                int height = bitmap.getHeight();
	                // Halves at most twice. Example: 1920x1080 -> 960x540 -> 480x270, and 800x600
	                // -> 400x300. Smaller images keep their size and are never enlarged.
	                if (width >= 480 || height >= 480){
	                    width >>= 1;
	                    height >>= 1;
	                    if (width >= 480 || height >= 480){
	                        width >>= 1;
	                        height >>= 1;
	                    }
	                }
	                // Overwrites any earlier thumbnail with the same message id.
	                File FILE = new File(cacheDir, pushMsgId+".png");
	                try{
	                    FileOutputStream fos = new FileOutputStream(FILE);
	                    Bitmap b = Bitmap.createScaledBitmap(bitmap, width, height, true);
	                    b.compress(Bitmap.CompressFormat.PNG,100,fos);
	                    fos.flush();
	                    fos.close();
	                }catch(Exception e){
	                    e.printStackTrace();
	                }
	                success = true;
	            }
	        }
	        return success;
	    }
}
