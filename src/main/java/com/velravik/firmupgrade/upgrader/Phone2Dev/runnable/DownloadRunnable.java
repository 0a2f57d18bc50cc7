/*
 * Downloads a device's firmware file to the phone, records it in FirmUpgradeDao and moves the
 * device's upgrade status along the way. run proceeds only from status 1 and sets status 2. It
 * skips the network when FirmUpgradeDao already holds a file for the same URL and MD5 that exists
 * on disk with a matching checksum. Otherwise it clears the target path, streams the HTTP body,
 * checks the length and MD5, and registers the file. Each failure the code handles ends with
 * status 4.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载固件文件到手机
 */
public class DownloadRunnable implements Runnable {
    /** 上下文 */
    private Context mContext;

    /** 设备 id */
    private String mDevId;

    /** 文件名 */
    private String mFileName;

    /** 文件路径 */
    private String mFilePath;

    /** 文件目录 */
    private String mFileDir;

    /** 文件的下载链接 */
    private String mUrl;

    /** 文件的md5验证码 */
    private String mMd5;


    /**
     * The directory and path are derived once here from FirmUtil and the file name, so
     * prepareFiles, download and downloadError all act on the same file.
     */
    public DownloadRunnable(Context context, String devId, String fileUrl , String fileMD5 , String fileName) {
        mUrl = fileUrl;
        mMd5 = fileMD5;
        mContext = context;
        mDevId = devId;
        mFileName = fileName;

        mFileDir = FirmUtil.generateFirmFileDir();
        mFilePath = FirmUtil.generateFirmFilePath(mFileName);

        LogUtil.d("upg", "DownloadRunnable: mUrl = " + mUrl + "; md5 = " + mMd5 + "; filePath = " + mFilePath);
    }


    @Override
    public void run() {

        int status = FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) ;
        // Any status other than 1 leaves both the device record and the files untouched.
        if (status != 1){//没有下载的必要
            return;
        }else{
            /* 更新升级状态 */
            if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, System.currentTimeMillis());
            }else {
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
            }
            // Without a URL the file cannot be fetched and without an MD5 it cannot be verified,
            // so the device moves straight from 2 to status 4.
            if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mMd5)){
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
            }else{
                //检查文件状态
                boolean correct = checkFile(mUrl,mMd5);

                //开始下载.
                if(!correct){

                    /* 删除旧文件, 准备存储目录 */
                    prepareFiles(mFilePath, mFileDir);

                    //发起 http 请求下载文件
                    download(mFilePath, mUrl, mMd5);
                }

            }
        }
    }

    /**
     * 删除旧文件并创建所需目录
     */
    private void prepareFiles(String filePath, String fileDirPath) {
        File updateFile = new File(filePath);
        if (updateFile.exists()) {
            updateFile.delete();
        }

        // mkdirs creates the directory and any missing parents so that FileOutputStream in
        // download can create the file there.
        File wholeFile = new File(fileDirPath);
        if (!updateFile.exists()) {
            wholeFile.mkdirs();
        }
    }

    /**
     * 删除指定路径的文件
     */
    private void deleteFile(String filePath){

        File updateFile = new File(filePath);
        if (updateFile.exists()) {
            updateFile.delete();
        }
    }


    /**
     * 文件状态的正确性
     */
    private boolean checkFile(String url ,String md5){
        //检查下文件的状态
        FirmwaveFileEntity firmwaveFileEntity = FirmUpgradeDao.queryFirmwaveFile(mContext, url,md5);
        // A stored file counts as usable only when a record exists for this exact URL and MD5 pair
        // and its recorded path passes FirmUtil's existence and checksum test; any other case
        // returns false and forces a fresh download.
        if (firmwaveFileEntity == null)
            return false;

        String filePath = firmwaveFileEntity.filePath;
        if(filePath != null && FirmUtil.checkFileIfExistAndCorrect(filePath , md5)){
            return true;
        }else{
            return false;
        }
    }


    /**
     * 下载文件
     */
    private void  download(String filePath, String Url,String md5){
        URL url = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try{
            outputStream = new FileOutputStream(filePath);
            int currentSize = 0;
            int totalSize = 0;
            url = new URL(Url);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Any response code other than 200 sets status 4 without reading the body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                LogUtil.d("upg" , "startDownloading");
                /* 获得文件的长度 */
                totalSize = conn.getContentLength();
                /* 用来读取输入流 */
                inputStream = conn.getInputStream();
                // Real Downloading
                byte tmpBuff[] = new byte[1024];
                int numRead = 0;
                // read may return fewer bytes than the 1024-byte buffer, so currentSize sums what
                // each call actually returned. Example: Content-Length 5000 with the stream ending
                // after 4096 bytes gives currentSize 4096, which differs from 5000 and leads to
                // downloadError.
                while ((numRead = inputStream.read(tmpBuff)) != -1) {
                    outputStream.write(tmpBuff, 0, numRead);
                    currentSize += numRead;
                }

                LogUtil.d("upg" , "downloading success");

                // getContentLength returns -1 when the length is unknown; the MD5 check alone then
                // decides. A truncated body deletes the file and marks the device failed.
                if(totalSize < 0 || currentSize == totalSize){

                    // The && skips computing the checksum when the file is missing.
                    boolean entityExist = FirmUtil.checkIfExist(filePath);

                    boolean matchMd5 = entityExist && FirmUtil.checkFileMd5(filePath, md5);

                    if( entityExist && matchMd5 ){//本地已经存在完整的固件包

                        /* 存储路径更新 */
                        FirmUpgradeDao.updateFirmFile(mContext, mUrl , mMd5, mFileName,mFilePath);
                        // After the file is registered, status 2 is written again using the same
                        // rule as in run, which keeps an earlier upgrade time.
                        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
                            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, System.currentTimeMillis());
                        }else {
                            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 2, FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
                        }
                    }else{
                        // A missing file or a checksum mismatch deletes the file and sets status 4
                        // without registering anything in FirmUpgradeDao.
                        deleteFile(filePath);
                        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
                    }
                }else{
                    downloadError();
                }

            }else{
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
            }

        }catch (FileNotFoundException e){
            // A file that cannot be opened, a malformed URL and any I/O error during connect or
            // transfer all end in downloadError, which deletes the partial file and sets status 4.
            e.printStackTrace();
            downloadError();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadError();
        } catch (IOException e) {
            e.printStackTrace();
            downloadError();
        } finally {
            // Each close sits in its own try, so a failing close on one stream does not stop the
            // other stream from being closed.
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Uses the mFilePath field, which is the same path run passes to download.
     */
    private void downloadError(){
        deleteFile(mFilePath);
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
    }
}
