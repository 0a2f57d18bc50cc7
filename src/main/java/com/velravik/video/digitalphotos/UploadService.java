/*
 * Uploads a batch of local media files to OSS object storage. An Intent carries a serializable
 * list of UploadMedia under UPLOAD_LIST. onStartCommand builds one OSS client from the first
 * item's endpoint and temporary credentials, then a background thread calls upload for each item
 * in list order. upload names each object from the file's MD5 and extension under the item's save
 * path, attaches expiry metadata and server callback settings, and starts an asynchronous put
 * whose progress and outcome are only logged.
 */
package com.velravik.video.digitalphotos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.utils.MD5Util;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class UploadService extends Service {
    /**
     * Intent extra key; UPLOAD_LIST must hold a Serializable List of UploadMedia.
     */
    public static final String UPLOAD_LIST = "Upload_list";
    public static final String DEVICE_ID= "Device_id";

    @Nullable
    @Override
    public IBinder onBind( Intent intent ) {
        // This is a start-only service; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which Android can deliver when it restarts a service, or a missing extra
        // makes the command do nothing.
        if (intent != null) {
            Serializable obj = intent.getSerializableExtra(UPLOAD_LIST);
            if (obj != null) {
                Log.d("GetPhonePutInfoResponse", "start upload");
                // The cast is unchecked: an extra that is not a List throws here, while wrong
                // element types only throw later in the loop.
                final List<UploadMedia> uploadList = (List<UploadMedia>) obj;
                if (uploadList != null && !uploadList.isEmpty()) {
                    // all items share the upload credentials of the first one
                    final OSS oss = initOssClient(uploadList.get(0).getPutInfo());
                    // Each file is read in full for its hash, so the loop runs on its own thread,
                    // not the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop only starts each request. Every put completes
                            // asynchronously, so several uploads can be in flight at once.
                            for (UploadMedia uploadMedia : uploadList) {
                                upload(oss, uploadMedia);
                            }
                        }
                    }).start();
                }
            }
        }
        // The result of super is returned unchanged, so restart behaviour follows the base Service
        // default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a client whose endpoint, key id, secret and security token all come from the put info
     * response.
     */
    protected OSS initOssClient(GetPhonePutInfoResponse.Body putInfo) {
        String endpoint = putInfo.cloud_url;
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(putInfo.cloud_keyId,
                        putInfo.cloud_keySecret,
                        putInfo.cloud_token);

        return new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    protected void upload(OSS oss, UploadMedia uploadMedia) {
        // The path must name a readable file, because both the MD5 hash and the put read it. In
        // the key built below, a name like clip.tar.gz keeps only .gz, since lastIndexOf finds the
        // last dot, and identical content always yields the same key.
        final File updateFile = new File(uploadMedia.getItem().getPath());

        // object key: save path + MD5 of the file content + original extension (none when the name has no dot)
        String objectKey = uploadMedia.getPutInfo().save_path
                +MD5Util.calculateMD5(updateFile)
                + (updateFile.getName().lastIndexOf(".") < 0 ? "" : updateFile.getName().substring(updateFile.getName().lastIndexOf(".")));

        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The same generic binary content type is sent for every file, images and recordings
        // alike.
        objectMetadata.setContentType("application/octet-stream");

        // An unparsable expiry time is only printed, and the upload then proceeds without an
        // expiration.
        try {
            objectMetadata.setExpirationTime(DateUtil.parseIso8601Date(uploadMedia.getPutInfo().object_expireTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        PutObjectRequest req = new PutObjectRequest( uploadMedia.getPutInfo().cloud_bucket,
                                                    objectKey,
                                                    uploadMedia.getItem().getPath(),
                                                    objectMetadata);
        // Double-brace maps are anonymous HashMap subclasses filled in their initializer. These
        // entries tell the OSS server which URL to call after the upload and what body, in which
        // format, to send it.
        req.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", uploadMedia.getPutInfo().call_back_url);
                put("callbackBody", uploadMedia.getPutInfo().call_back_body);
                put("callbackBodyType", uploadMedia.getPutInfo().call_back_body_type);
            }
        });

        // Custom callback variables give the server callback the bucket and the final object key.
        // objectKey is captured here, so it must stay effectively final.
        req.setCallbackVars(new HashMap<String, String>() {
            {
                put("bucket", uploadMedia.getPutInfo().cloud_bucket);
                put("object", objectKey);
            }
        });

        // Progress goes only to the log; nothing here reports it elsewhere.
        req.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize ) {
                Log.d("UploadProgress", uploadMedia.getItem().getPath() + ": \n"+ "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        Log.d("upload", "success_action_redirect: "+uploadMedia.getPutInfo().call_back_url);
        Log.d("upload", "objectKey: "+objectKey);
        Log.d("upload", "file: "+updateFile.exists()+"  path:"+uploadMedia.getItem().getPath());
        // This call returns at once. Success logs the body returned by the server callback, and
        // failure logs both the client and the service exception, one of which is typically null.
        oss.asyncPutObject(req, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                Log.d("upload", "success: "+putObjectResult.getServerCallbackReturnBody());
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                Log.d("upload", "failure: "+e+"\n"+e1);
            }
        });
    }
}
