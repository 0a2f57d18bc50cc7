/*
 * Downloads an alarm snapshot stored in Alibaba Cloud OSS, decrypts it, and passes its frame to
 * the base task's decoder to produce the thumbnail. run() splits att_path into bucket, host and
 * object. initOSSClient() then fetches a device cloud token asynchronously, and inside that
 * callback builds the client and runs download, decrypt, writeBytesToFile and decode in that
 * order. The parsed fields and ossClient are shared state set earlier in this chain and read
 * later, so the steps only work in this order. A parse, token or download failure is reported
 * through failed() and ends the chain.
 */
package com.velravik.video.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.video.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.functions.Action1;

/**
 * <p>
 * version 3
 * 拉取服务端存储的抓拍缩略图
 */

public class GetAlarmThumbTaskVer3 extends GetAlarmThumbTask {
    private static final String TAG = "GetAlarmThumbTaskVer3";

    /*
     * att_path: "<bucket>.<host>/<object>"
     */
    private final String attPath;
    /**
     * Assigned inside the token callback just before download() uses it, so download() must only
     * run after that assignment.
     */
    private OSSClient ossClient;
    /**
     * host, bucket and object are set by run() before initOSSClient() is called; host becomes the
     * endpoint, bucket and object name the object to fetch, and object also shapes the cache
     * paths.
     */
    private String host;
    private String bucket;
    private String object;

    public GetAlarmThumbTaskVer3(Context context, String taskId, long priority, ThumbTaskProxy.Ver3Param ver3Param) {
        super(context, taskId, priority);
        this.attPath = ver3Param.attPath;
    }

    @Override
    public void run() {
        super.run();
        // Continues only when the base run() has left bitmapObtained false.
        if (!super.bitmapObtained) {
            try {
                // Splits at the first dot and first slash: "b.h.com/a/x.jpg" gives bucket "b",
                // host "h.com", object "a/x.jpg". A missing dot or slash, or a slash before the
                // first dot, makes substring throw, and the task fails here.
                int firstDot = attPath.indexOf(".");
                int firstSlash = attPath.indexOf("/");
                bucket = attPath.substring(0, firstDot);
                host = attPath.substring(firstDot + 1, firstSlash);
                object = attPath.substring(firstSlash + 1);
                Log.e(TAG, id + "\nhost:" + host + "\nbucket:" + bucket + "\nobject:" + object);
            } catch (Exception e) {
                failed("failed to parse att_path:" + e.getMessage());
                return;
            }
            initOSSClient();
        }
    }

    private void initOSSClient() {
        // The token arrives asynchronously, so everything after parsing runs in this callback; an
        // error from the token source goes to the second action and fails the task.
        VelravikCloudToken.newInstance().getDeviceCloudToken().subscribe(new Action1<UserCloudToken>() {
            @Override
            public void call(final UserCloudToken userCloudToken) {

                // Whenever the SDK asks for credentials it gets a federation token built from the
                // one cloud token fetched above.
                OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return new OSSFederationToken(
                                userCloudToken.getCloudKeyId(),
                                userCloudToken.getCloudKeySecret(),
                                userCloudToken.getCloudToken(),
                                userCloudToken.getCloudExpireTime());
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // connection timeout, 15 seconds.
                conf.setSocketTimeout(15 * 1000); // socket timeout, 15 seconds.
                conf.setMaxConcurrentRequest(5); // max concurrent requests.
                conf.setMaxErrorRetry(2); // max retries on error.
                String endpoint = "http://" + host;
                // client for the host parsed from att_path
                ossClient = new OSSClient(context, endpoint, credentialProvider, conf);

                File file = download();
                // download() returns null only after reporting its own failure, so this just
                // stops.
                if (file == null || !file.exists()) return;

                // decrypt
                DecodedSnapInfo decodedSnapInfo = decrypt(file.getAbsolutePath());
                Log.e(TAG, id + "->" + decodedSnapInfo.toString());

                // Stores the decrypted frame in the same cache folder as the download, e.g.
                // encrypted/a/x.jpg.h264 next to encrypted/a/x.jpg; a write failure is reported,
                // but decoding still proceeds.
                writeBytesToFile(decodedSnapInfo.snap_data, object);

                decode(decodedSnapInfo);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                failed("failed to get UserCloudToken:" + throwable.getMessage());
            }
        });
    }

    /**
     * Builds the target inside the disk cache and refuses any object whose canonical path leaves
     * encrypted/, e.g. one containing "../". The check runs before the stream is opened, so no
     * file is created elsewhere.
     */
    private void writeBytesToFile(byte[] dataBuffer, String object) {
        File file = FileUtil.getDiskCacheDir(context, "encrypted" + File.separator + object + ".h264");
        FileOutputStream fos = null;
        try {
            if (!isInEncryptedCacheDir(file)) {
                throw new IOException("object path leaves cache dir: " + object);
            }
            fos = new FileOutputStream(file);
            fos.write(dataBuffer);
        } catch (IOException e) {
            failed("file not found or write error:" + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the object synchronously and streams it in 10 KB chunks into encrypted/<object> in
     * the disk cache. Returns that file, or null after calling failed() on a client, service or
     * other exception.
     */
    private File download() {
        Log.e(TAG, id + "->开始下载");
        File file = null;
        GetObjectRequest getRequest = new GetObjectRequest(bucket, object);
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        try {
            GetObjectResult result = ossClient.getObject(getRequest);
            inputStream = result.getObjectContent();
            // Splits at the last slash: "a/x.jpg" gives folder "a" and name "/x.jpg", whose
            // leading slash File(folder, name) resolves inside folder. An object without a slash
            // throws here after the request was already made, and is reported as another
            // exception.
            int index = object.lastIndexOf("/");
            String folderPath = object.substring(0, index);
            String fileName = object.substring(index);

            File folder = FileUtil.getDiskCacheDir(context, "encrypted" + File.separator + folderPath);
            File target = new File(folder, fileName);
            // Checked before mkdirs, so a path with ".." cannot create directories outside the
            // cache.
            if (!isInEncryptedCacheDir(target)) {
                throw new IOException("object path leaves cache dir: " + object);
            }
            if (!folder.exists()) folder.mkdirs();
            bos = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buffer = new byte[10240];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            file = target;
        } catch (ClientException e) {
            failed("本地异常:" + e.getMessage());
        } catch (ServiceException e) {
            failed("服务异常RequestId:" + e.getRequestId() + "\n服务异常ErrorCode:" + e.getErrorCode()
                    + "\n服务异常HostId:" + e.getHostId() + "\n服务异常RawMessage:" + e.getRawMessage());
        } catch (Exception e) {
            failed("其它异常:" + e.getMessage());
        } finally {
            // Both streams are closed whether or not the copy succeeded; close errors are only
            // printed.
            Log.e(TAG, id + "->停止下载");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Compares canonical paths, so ".", ".." and symlinks are resolved first. The base gets a
     * trailing separator so a sibling such as ".../encryptedX/f" does not match ".../encrypted";
     * the base directory itself is also rejected.
     */
    private boolean isInEncryptedCacheDir(File file) throws IOException {
        String base = FileUtil.getDiskCacheDir(context, "encrypted").getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * The native call reads the file at filePath and fills the new DecodedSnapInfo in place;
     * snap_data, clock_realtime and is_key_frame are read from it afterwards.
     */
    private DecodedSnapInfo decrypt(String filePath) {
        Log.e(TAG, id + "->开始解密");
        DecodedSnapInfo decodedSnapInfo = new DecodedSnapInfo();
        DecodeSnap.danaclouddecodesnap(filePath, decodedSnapInfo);
        Log.e(TAG, id + "->停止解密");
        return decodedSnapInfo;
    }

    /**
     * Passes the single decrypted frame to the base decode with encode type 1. It calls again with
     * the same data until the result is 0 or 1, the two results Ver4 also treats as finished.
     */
    private void decode(DecodedSnapInfo decodedSnapInfo) {
        Log.e(TAG, id + "->开始解码");
        int result;
        do {
            result = decode(1, decodedSnapInfo.clock_realtime, decodedSnapInfo.is_key_frame, decodedSnapInfo.snap_data);
        } while (result != 0 && result != 1);
        Log.e(TAG, id + "->停止解码");
    }

}
