/*
 * Listens for the screenshot broadcast and handles the file path it carries in one of two ways. A
 * path without "$$" goes straight to the listener. A path with "$$" is a temporary capture: a
 * background thread parses a device id and a channel from it, renames the file over the device's
 * thumbnail path under a new timestamp and stores the result as the device's thumbnail list. The
 * path field is shared between broadcasts, which is why the thread keeps its own copy.
 */
package com.velravik.video.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CaptureReceiver extends BroadcastReceiver {

  OnCaptureBroadcastListener onCaptureBroadcastListener;
  String path;

  public CaptureReceiver(OnCaptureBroadcastListener onCaptureBroadcastListener){
    this.onCaptureBroadcastListener = onCaptureBroadcastListener;
  }

  @Override public void onReceive(Context context, Intent intent) {
    String action=intent.getAction();
    if("Action_Screent_Shot".equals(action)){
      path = intent.getStringExtra("Extra_File_Path");
      // Only temporary captures carry "$$"; those are never passed to the listener here.
      if (!path.contains("$$")) {
        if (onCaptureBroadcastListener != null) {
          onCaptureBroadcastListener.onCaptureBroadcastBack(path);
        }
      } else {
        new Thread() {
          // Copy taken on the receiving thread so a later broadcast cannot change it mid-run.
          private String path = CaptureReceiver.this.path;

          @Override public void run() {
            super.run();
            String start = "cacheTem/";
            String end = "$$";
            // 获取 cacheTem- '$$' 之间的 device_id
            String device_id = path.substring(path.indexOf(start) + start.length(), path.indexOf(end));
            // The channel is the single character just before the last "$$". For example,
            // ".../cacheTem/d1$$2$$500.png" gives device id "d1" and channel "2".
            String channel = path.substring(path.lastIndexOf("$$") - 1, path.lastIndexOf("$$"));
            String accountName = UserCache.getCache().getUser().getAccountName();
            // If the account has no stored thumbnail for this device, a null comes back and each
            // branch below builds a cache-dir name of the form id$$0$$time.png.
            String old_path = FileUtil.getDeviceThumbAbsolutePath(accountName, device_id, 0);

            Device device = DeviceCache.getInstance().getDevice(device_id);
            long currentTimeMillis = System.currentTimeMillis();
            String new_path;
            // 鱼眼，产生一对图片，宽高比分别为1:1和16:9
            if (DeviceHelper.isFishDevice(device)) {
              if (old_path == null) {
                old_path =
                    FileUtil.getCacheDir(accountName).getAbsolutePath() + File.separator
                        + device_id +"$$0$$"+ String.valueOf(currentTimeMillis) + "$1_1$.png";
              }
              // Both names are first normalised to the 1:1 variant, so the 1:1 file is saved
              // first. The 16:9 pair is then derived from it by swapping the tag back. new_path
              // ends up holding only the 16:9 result.
              if(!old_path.contains("$1_1$")){
                old_path = old_path.replace("$16_9$","$1_1$");
              }
              if(!path.contains("$1_1$")){
                path = path.replace("$16_9$","$1_1$");
              }
              File tem_file = new File(path);
              //修改本地时间戳
              saveFile(old_path, currentTimeMillis, tem_file, "$1_1$");

              old_path = old_path.replace("$1_1$","$16_9$");
              File tem_file1 = new File(path.replace("$1_1$","$16_9$"));
              //修改本地时间戳
              new_path = saveFile(old_path, currentTimeMillis, tem_file1,"$16_9$");
            } else {
              if (old_path == null) {
                old_path =
                    FileUtil.getCacheDir(accountName).getAbsolutePath() + File.separator
                        + device_id +"$$0$$"+ String.valueOf(currentTimeMillis) + ".png";
              }
              File tem_file = new File(path);
              new_path = saveFile(old_path, currentTimeMillis, tem_file, "");
            }
            if (device != null) {
              List<String> thumbUrl = new ArrayList<>();
              DeviceType deviceType = device.getDeviceType();
              // A single-lens device captures channel 0; a recorder's channels run from 1 to
              // getChannelNum().
              if (deviceType != DeviceType.IPC) {
                // The path is added once if the parsed channel lies in 0..getChannelNum. Otherwise
                // the list stays empty and the device's thumbnails are set to an empty list.
                for (int i = 0; i <= device.getChannelNum(); i++) {
                  if (i == Integer.parseInt(channel)) {
                    thumbUrl.add(new_path);
                    break;
                  }
                }
              } else {
                thumbUrl.add(new_path);
              }
              device.setThumbUrl(thumbUrl);
            }
          }

          // Moves the temp file to old_path, then renames it again with the timestamp replaced.
          // For example, old_path "d1$$0$$500$1_1$.png" with time 900 and suffix "$1_1$": the text
          // between the last "$$" and the final dot, "500$1_1$", becomes "900". The suffix is then
          // re-added, giving "d1$$0$$900$1_1$.png".
          private String saveFile(String old_path, long currentTimeMillis, File tem_file1,
              String suff) {

            File old_file_1 = new File(old_path);
            tem_file1.renameTo(old_file_1);

            // 修改本地时间戳
            String new_path_1 = old_path.replace(old_path.subSequence(old_path.lastIndexOf("$$")+2, old_path.lastIndexOf(".")),
                String.valueOf(currentTimeMillis));
            //加上一个标记后直接返回给调用层
            new_path_1 = new_path_1.substring(0, new_path_1.lastIndexOf(".")) + suff+".png";
            old_file_1.renameTo(new File(new_path_1));

            return new_path_1;
          }
        }.start();
      }
    }
  }
}
