/*
 * Streams an object from OSS cloud storage in byte ranges and hands each chunk to a listener,
 * tracking progress so an interrupted read can resume. startDownload builds a client on a new
 * thread, either from a fetched cloud token or from the static test token. downloading() then
 * sends a HEAD request to size the object, reads codec bytes from the file-storage trailer, and
 * fetches from mOffset to the usable end. A finished object is reported and, with auto-advance,
 * the next numbered object follows; failed passes are retried. pause, resume and stopDownload gate
 * the read loop from other threads, and invokeDownloadOver sends the closing marker.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudRecordDownloadHelper {

    private static final String TAG = CloudRecordDownloadHelper.class.getSimpleName();
    /**
     * Size of the trailer at the end of a FILE_STORAGE object. It is left out of the media range
     * and read for codec bytes, and in index mode it is the only part downloaded.
     */
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2048;
    private OnDownloadDatasListener mDownloadDatasListener;
    private OnDownloadErrorCallback mDownloadErrorCallback;

    private final static int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000;
    private final static int DEFAULT_MAX_CONCURRENT_REQ = 5;
    private final static int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
    private final static int DEFAULT_SOCKET_TIME_OUT = 20 * 1000;
    /**
     * Catch-picture mode stops once this many bytes (2048 × 1024 = 2,097,152) have been received
     * across passes, even if the usable range is longer.
     */
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2048 * 1024;
    private static final int MSG_CATCH_PIC_TIME_OUT = 0x01;
    /**
     * Delay before MSG_CATCH_PIC_TIME_OUT fires on the main looper, in milliseconds (30,000).
     */
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000;
    private final static String HOST_PROTOCOL = "https://";


    private Context mContext;
    private String mHostName;
    private String mBucketName;
    private String mObjectName;
    /**
     * Absolute byte position where the next range request begins. It advances with every chunk
     * read, so a retry or another pass resumes where the last one stopped, and it is reset to 0
     * when an object completes.
     */
    private long mOffset;
    private OnDownloadStateListener mDownloadStateListener;
    private String mUuid;
    private OSS mOssClient;
    private Range mUsableRange;
    private long mTotalSize;
    private int mVideoCodec;
    private int mAudioCodec;
    private CloudRecordStorageType mCloudType;
    /**
     * Bytes received since the last completed object, summed over all passes; it is only checked
     * against DEFAULT_CATCH_PICTURE_SIZE in catch-picture mode.
     */
    private int mTotalDownloadSize = 0;
    /**
     * Absolute index of the last byte received, where -1 means nothing yet; an object counts as
     * done once this reaches the usable range end.
     */
    private long mDownloadedIndex = -1;
    private boolean mAutoDownloadNext = false;
    /**
     * Volatile because the main-looper timeout handler and stopDownload clear it while the
     * download thread reads it between chunks.
     */
    private volatile boolean mContinueDownloading = true;
    private boolean mIsCatchPic = false;
    private int mRetryDownloadTimes = 0;
    /**
     * Index mode downloads only the trailer, because each HEAD request moves mOffset to the last
     * FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE bytes.
     */
    private boolean mIsIndexMode;


    /**
     * Runs on the main looper. When the catch-picture timeout fires it only clears the continue
     * flag, so the read loop stops after its current chunk and the download winds down through
     * invokeDownloadOver.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CATCH_PIC_TIME_OUT:
                    setContinueDownloading(false);
                    break;

                default:
                    break;
            }
        }
    };

    public CloudRecordDownloadHelper(Context context, String uuid, boolean isCatchPic, CloudRecordStorageType cloudType, int offset, String host, String bucket, String object, boolean autoDownloadNext) {
        this(context, uuid, isCatchPic, cloudType, offset, host, bucket, object, autoDownloadNext, false);
    }

    /**
     * Stores settings only, and nothing is fetched until startDownload; the int offset becomes the
     * first byte of the first range request.
     */
    public CloudRecordDownloadHelper(Context context, String uuid, boolean isCatchPic, CloudRecordStorageType cloudType, int offset, String host, String bucket, String object, boolean autoDownloadNext, boolean isIndexMode) {
        mContext = context;
        mHostName = host;
        mBucketName = bucket;
        mObjectName = object;
        mOffset = offset;
        mAutoDownloadNext = autoDownloadNext;
        mCloudType = cloudType;
        mIsCatchPic = isCatchPic;
        mUuid = uuid;
        mIsIndexMode = isIndexMode;
        LogUtil.e("CloudInfo", "host:" + mHostName + "\nbucket:" + mBucketName + "\nobject:" + mObjectName + "\noffset:" + mOffset);
        setContinueDownloading(true);
    }

    /**
     * The background thread only chooses the client. On the token path, downloading() then runs on
     * the thread that RxJava delivers the token on.
     */
    public void startDownload() {
        new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                if (tested) {
                    initTestOssClient();
                } else {
                    initOssClient();
                }
            }
        }.start();
    }

    /**
     * resume() is called after clearing the flag so that a loop blocked in pause wakes, reads one
     * more chunk, sees the stop and returns.
     */
    public void stopDownload() {
        setContinueDownloading(false);
        resume();
    }

    /**
     * Performs one pass: size the object, pick codecs, fetch the rest, then re-check the size.
     * Each branch ends in another pass (by recursion), a retry, a new download through
     * startDownload, or invokeDownloadOver.
     */
    private void downloading() {
        boolean queryRangeRet = queryObjectUsableRange();
        if (queryRangeRet) {
            boolean parseMediaType = parseVideoAndAudioType();
            if (!parseMediaType) {
                // Fixed codec values used when the trailer bytes cannot be read, which includes
                // every object that is not FILE_STORAGE.
                mVideoCodec = 1;
                mAudioCodec = 101;
            }
            // Starts at mOffset rather than 0, so bytes already delivered in an earlier pass or
            // failed attempt are not sent again.
            Range range = new Range(mOffset, mUsableRange.getEnd());
            boolean downloadRet = downloadObjectWithRange(range);
            if (downloadRet) {
                // A second HEAD lets an object that grew during the pass get a longer usable
                // range. If mDownloadedIndex is then short of the new end, the object is not over
                // and another pass resumes from mOffset.
                boolean againQueryRangeRet = queryObjectUsableRange();
                if (againQueryRangeRet) {
                    boolean downloadOver = checkObjectDownloadOver();
                    if (downloadOver) {
                        clearDownloadCacheWhenOver();
                        if (mDownloadStateListener != null) {
                            mDownloadStateListener.onDownloadSuccess(mObjectName);
                        }
                        if (mAutoDownloadNext) {
                            // Auto-advance moves to the next numbered object. Later data callbacks
                            // carry the new name, and mOffset is already 0 from
                            // clearDownloadCacheWhenOver.
                            mObjectName = gainNextObjectName();
                            if (mObjectName != null && isContinueDownloading()) {
                                startDownload();
                            } else {
                                invokeDownloadOver();
                            }
                        } else {
                            invokeDownloadOver();
                        }
                    } else {
                        if (isContinueDownloading()) {
                            downloading();
                        } else {
                            invokeDownloadOver();
                        }
                    }
                } else {
                    invokeDownloadOver();
                }
            } else {
                retryDownload();
            }
        } else {
            retryDownload();
        }
    }

    public void setOnDownloadDatasListener(OnDownloadDatasListener datasListener) {
        mDownloadDatasListener = datasListener;
    }

    public void setOnDownloadErrorCallback(OnDownloadErrorCallback errorCallback) {
        mDownloadErrorCallback = errorCallback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener) {
        mDownloadStateListener = downloadStateListener;
    }

    /**
     * Fetches a device cloud token, then on a new RxJava thread builds the client and runs the
     * first pass. If the token fetch fails, only the error callback is told and no end marker is
     * sent.
     */
    private void initOssClient() {
        VelravikCloudToken.newInstance().getDeviceCloudToken()
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<UserCloudToken>() {
                    @Override
                    public void call(final UserCloudToken userCloudToken) {
                        OSSFederationCredentialProvider defalutProvider = new OSSFederationCredentialProvider() {

                            @Override
                            public OSSFederationToken getFederationToken() {
                                // Whenever the SDK asks for credentials, it gets the same key id,
                                // secret, security token and expiry from the single token received
                                // above.
                                return new OSSFederationToken(userCloudToken.getCloudKeyId(), userCloudToken.getCloudKeySecret(), userCloudToken.getCloudToken(), userCloudToken.getCloudExpireTime());
                            }

                            @Override
                            public String toString() {
                                return "$classname{} " + super.toString();
                            }
                        };

                        ClientConfiguration defaultConf = new ClientConfiguration();
                        defaultConf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
                        defaultConf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
                        defaultConf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
                        defaultConf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);

                        // Only the host name is configurable; the endpoint scheme is fixed to
                        // HTTPS.
                        String endpoint = HOST_PROTOCOL + mHostName;
                        mOssClient = new CustomOssClient(mContext, endpoint, defalutProvider, defaultConf);
                        downloading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mDownloadErrorCallback != null) {
                            mDownloadErrorCallback.onDownloadError(new Exception("Get token error"));
                        }
                    }
                });
    }

    /**
     * Static, so setTest affects every helper whose startDownload thread runs after the change.
     */
    static boolean tested = false;
    public static UserCloudToken testUserCloudToken;

    public static void setTest(boolean test) {
        tested = test;
    }

    public static void setTestUserCloudToken(UserCloudToken cloudToken) {
        testUserCloudToken = cloudToken;
    }

    /**
     * Test path: builds a plain OSSClient from the key id and secret of testUserCloudToken, which
     * must be set beforehand, and runs the first pass on the calling thread.
     */
    private void initTestOssClient  () {

        OSSCredentialProvider defalutProvider = new OSSPlainTextAKSKCredentialProvider(testUserCloudToken.getCloudKeyId(), testUserCloudToken.getCloudKeySecret());

        ClientConfiguration defaultConf = new ClientConfiguration();
        defaultConf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
        defaultConf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
        defaultConf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
        defaultConf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);

        String endpoint = HOST_PROTOCOL + mHostName;
        mOssClient = new OSSClient(mContext, endpoint, defalutProvider, defaultConf);
        downloading();
    }

    /**
     * HEAD request that sets mTotalSize and mUsableRange. It returns false when the client, bucket
     * or object is missing, when the request throws, or when the object is too small to have a
     * usable range.
     */
    private boolean queryObjectUsableRange() {
        boolean rangeFound = false;

        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            return rangeFound;
        }

        HeadObjectRequest headInfoRequest = new HeadObjectRequest(mBucketName, mObjectName);
        try {
            HeadObjectResult headInfoResult = mOssClient.headObject(headInfoRequest);
            mTotalSize = headInfoResult.getMetadata().getContentLength();
            if (mIsIndexMode) {
                // Example: an object of 10,000 bytes gives mOffset 7,952, so the range request
                // covers the last 2,048 bytes (7,952 to 9,999).
                mOffset = mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE;
            }
            mUsableRange = calculateUsableRange();
            if (mUsableRange != null) {
                rangeFound = true;
            }
        } catch (ClientException clientEx) {
            clientEx.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(clientEx);
            }
        } catch (ServiceException serverEx) {
        }
        return rangeFound;
    }

    private Range calculateUsableRange() {
        Range usableRange = null;
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                usableRange = null;
            } else {
                if (mIsIndexMode) {
                    usableRange = new Range(0, mTotalSize - 1);
                } else {
                    // Range ends are inclusive, so 10,000 bytes gives 0 to 7,951 and leaves out
                    // the 2,048-byte trailer. Objects under 2,048 bytes yield null, and the caller
                    // retries.
                    usableRange = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1);
                }
            }
        } else {
            usableRange = new Range(0, mTotalSize - 1);
        }
        return usableRange;
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean continueDownloading) {
        mContinueDownloading = continueDownloading;
    }

    /**
     * Compares progress with the range from the latest HEAD; with no range it reports not
     * finished.
     */
    private boolean checkObjectDownloadOver() {
        boolean over = false;
        if (mUsableRange != null) {
            if (mIsCatchPic) {
                // Catch-picture mode stops at whichever comes first: the end of the range or
                // 2,097,152 bytes received.
                if (mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE) {
                    over = true;
                }
            } else {
                if (mDownloadedIndex >= mUsableRange.getEnd()) {
                    over = true;
                }
            }
        }
        return over;
    }

    /**
     * Increments the last path segment as an 8-digit zero-padded number, so rec/cam/00000012
     * becomes rec/cam/00000013. It returns null when there is no slash or the segment is not an
     * integer, and null ends the download.
     */
    private String gainNextObjectName() {
        String nextObjectName = null;
        if (!TextUtils.isEmpty(mObjectName) && mObjectName.contains("/")) {
            String[] splitStrs = mObjectName.split("/");
            if (splitStrs != null && splitStrs.length > 0) {
                String orginIndexStr = splitStrs[splitStrs.length - 1];
                try {
                    int index = Integer.parseInt(orginIndexStr);
                    int nextIndex = index + 1;
                    String str = String.format("%08d", nextIndex);
                    nextObjectName = mObjectName.replace(orginIndexStr, str);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return nextObjectName;
    }

    /**
     * End marker: cancels any pending catch-picture timeout, then sends a one-byte buffer with
     * endOfWrite true, the only data callback in this class that sets that flag.
     */
    private void invokeDownloadOver() {
        if (mTolerateTimeHandler != null) {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null) {
            byte[] buf = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buf, buf.length, false, true);
        }
    }

    private boolean parseVideoAndAudioType() {
        boolean succeeded = false;
        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            return succeeded;
        }

        if (mCloudType != CloudRecordStorageType.FILE_STORAGE) {
            return succeeded;
        }

        GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
        // Reads 2 bytes at offsets 1 and 2 of the file-storage tail, which are the first audio
        // byte and then the video byte. Range ends are inclusive.
        long tailBegin = mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE;
        // Example: 10,000 bytes gives tailBegin 7,952 and a request for bytes 7,953 to 7,954.
        Range range = new Range(tailBegin + 1, tailBegin + 2);

        getObjRequest.setRange(range);

        InputStream inputStream = null;
        try {
            GetObjectResult getObjectResult = mOssClient.getObject(getObjRequest);
            inputStream = getObjectResult.getObjectContent();
            int audioCodec = inputStream.read() & 0xFF;
            int videoCodec = inputStream.read() & 0xFF;
            mAudioCodec = audioCodec;
            mVideoCodec = videoCodec;
            succeeded = true;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return succeeded;
    }

    /**
     * Streams the given range in 16 KB chunks to the data listener. It returns true only if the
     * range end or the catch-picture cap was reached; a stop, an early end of stream or an
     * exception returns false, which downloading() handles by calling retryDownload.
     */
    private boolean downloadObjectWithRange(Range range) {
        boolean succeeded = false;
        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            return succeeded;
        }
        GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
        Range tempRange = range;
        if (tempRange == null) {
            // tempRange only seeds mDownloadedIndex, so a null range starts the index at -1.
            tempRange = new Range(0, -1);
        }
        if (mIsCatchPic) {
            // Posted on every pass in catch-picture mode; invokeDownloadOver removes every pending
            // copy.
            mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
        }
        // Seeding with begin minus one makes the index equal the last byte received. Example: with
        // begin 7,952, after 2,048 bytes the index is 9,999.
        mDownloadedIndex = tempRange.getBegin() - 1;
        getObjRequest.setRange(range);
        InputStream inputStream = null;
        try {
            GetObjectResult getObjectResult = mOssClient.getObject(getObjRequest);
            inputStream = getObjectResult.getObjectContent();
            byte[] buffer = new byte[1024 * 16];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                // Between chunks, a paused loop blocks here until resume() clears the flag and
                // notifies. The while re-checks the flag after every wake-up, including an
                // interrupt.
                synchronized (mPauseLock) {
                    while (isPausing()) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // All three counters advance by the same length so the resume point, completion
                // check and catch-picture cap stay in step.
                mDownloadedIndex += len;
                mOffset += len;
                mTotalDownloadSize += len;
                if (checkObjectDownloadOver()) {
                    if (mDownloadDatasListener != null) {
                        boolean endOfFile = false;
                        boolean endOfWrite = false;
                        // FILE_STORAGE marks the final chunk with endOfFile, while STREAM_STORAGE
                        // and other types send it with both flags false.
                        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
                            endOfFile = true;
                            if (mAutoDownloadNext) {
                                endOfWrite = false;
                            } else {
                                endOfWrite = false;
                            }
                        } else if (mCloudType == CloudRecordStorageType.STREAM_STORAGE) {
                        }
                        mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, len, endOfFile, endOfWrite);
                    }
                    // Leaves the loop once finished, so reaching the catch-picture cap stops
                    // reading even when the range holds more bytes.
                    break;
                } else {
                    if (mDownloadDatasListener != null) {
                        mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, len, false, false);
                    }
                }
                // 下载被停止时视为未完成
                if(!isContinueDownloading()){
                    // Returning false sends downloading() to retryDownload, which sees the cleared
                    // flag and sends the end marker instead of retrying.
                    return false;
                }
            }
            // 检查任务是否正常完成。
            succeeded = checkObjectDownloadOver();
        } catch (ClientException e) {
            // Each failure is reported to the error callback and the method returns false, so
            // downloading() retries.
            e.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return succeeded;
    }

    /**
     * Hex-encodes the first length bytes as two lowercase digits each, so {0x0A, 0xFF} gives 0aff.
     * Null or empty input returns null, and length must not exceed src.length.
     */
    public static String bytesToHexString(byte[] src, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public interface OnDownloadDatasListener {
        void onDownloadDatasCallback(String uuid, String objectName, int videoCodec, int audioCodec, byte[] datas, int length, boolean end,
                                     boolean endOfWrite);
    }

    public interface OnDownloadErrorCallback {
        void onDownloadError(Exception ex);
    }

    public interface OnDownloadStateListener {
        void onDownloadSuccess(String objectName);
    }

    /**
     * While downloading is allowed, waits 500 ms and runs another pass. When stopped, or once the
     * retry budget is spent, it sends the end marker instead.
     */
    private void retryDownload() {
        if (isContinueDownloading()) {
            // Counter values 0 through 3 pass, so up to four retries happen before the counter
            // resets; it is also reset when an object completes.
            if (mRetryDownloadTimes <= 3) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                mRetryDownloadTimes++;
                downloading();
            } else {
                mRetryDownloadTimes = 0;
                setContinueDownloading(false);
                invokeDownloadOver();
            }
        } else {
            invokeDownloadOver();
        }
    }

    /**
     * Resets per-object progress so the next object starts at byte 0 with a fresh retry budget.
     */
    private void clearDownloadCacheWhenOver() {
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;
    }

    /**
     * Lock for the pause wait in the read loop; resume notifies on it.
     */
    private final Object mPauseLock = new Object();
    private volatile boolean isPausing = false;

    public void pause() {
        isPausing = true;
    }

    /**
     * Clears the flag before notifying, so a woken loop sees it false and continues. stopDownload
     * also calls this.
     */
    public void resume() {
        isPausing = false;
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private boolean isPausing() {
        return isPausing;
    }
}
