/*
 * Turns numeric error codes into display strings in the caller's language. One shared instance
 * holds a parser for each code category (SDK, platform, device, other). Each getter builds its
 * parser on first use, wraps the number in an ErrorCode tagged with the category and a language,
 * and asks the parser for text. When the parser returns nothing, the getter falls back to a fixed
 * string. The language comes from the system locale while isFollowSystemLanguage is true and from
 * mDefaultLanguageType otherwise, so the setters change the language of every later lookup.
 */
package com.velravik.sdk.errorcode;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.CodeParserCDF;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;
import com.velravik.sdk.utils.ContextUtil;

public class ErrorCodeManager {

    private static Context mContext;
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ErrorCodeManager manager = null;
    private Context context;

    private String mCurrentLanguageType;

    private ErrorCodeParser mSDKParser;             // sdk内部错误码
    private ErrorCodeParser mPlatformParser;        // 平台返回
    private ErrorCodeParser mDeviceParser;          // 设备返回
    private ErrorCodeParser mOtherParser;           // 其他

    /**
     * Public field shared with the setter below; when false, getErrorCode ignores the locale and
     * uses mDefaultLanguageType.
     */
    public boolean isFollowSystemLanguage = true;
    // 默认语言
    public String mDefaultLanguageType = "en";

    private ErrorCodeManager(Context context) {
        this.context = context;
    }

    /**
     * Builds the instance on first use from the context ContextUtil provides and throws
     * IllegalStateException if that context is null; later calls return the same instance until
     * init replaces it.
     */
    public static ErrorCodeManager getInstance() {
        if (null == manager) {
            synchronized (ErrorCodeManager.class) {
                if (null == manager) {
                    Context context = ContextUtil.get().getContext();
                    if (context == null) {
                        throw new IllegalStateException("context is null");
                    }
                    manager = new ErrorCodeManager(context);
                }
            }
        }
        return manager;
    }

    public static void init(Context context) {
        if (null == context) {
            throw new IllegalStateException("context is null");
        }
        mContext = context;
        // Replaces any existing instance outright, so parsers already built and language settings
        // made on the old instance are lost.
        manager = new ErrorCodeManager(context);
    }

    public String getSDKErrorCodeString(int codeNum) {
        // Unlike the other three getters, the SDK parser is built from the context ContextUtil
        // gives at call time, not from the one stored at construction.
        Context context = ContextUtil.get().getContext();
        if (mSDKParser == null) {
            synchronized (this) {
                if (mSDKParser == null) {
                    mSDKParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode errorCode = getErrorCode(codeNum);
        errorCode.setCodeType(ErrorCode.CodeType.SDK);
        String result = mSDKParser.getString(errorCode);
        return returnResult(codeNum, result);
    }

    public String getDeviceErrorCodeString(int codeNum) {
        if (mDeviceParser == null) {
            synchronized (this) {
                if (mDeviceParser == null) {
                    mDeviceParser = new CodeParserCDF(context);
                }
            }
        }

        ErrorCode errorCode = getErrorCode(codeNum);
        errorCode.setCodeType(ErrorCode.CodeType.DEVICE);
        String result = mDeviceParser.getString(errorCode);
        return returnResult(codeNum, result);
    }

    public String getPlatformErrorCodeString(int codeNum) {
        if (mPlatformParser == null) {
            synchronized (this) {
                if (mPlatformParser == null) {
                    mPlatformParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode errorCode = getErrorCode(codeNum);
        errorCode.setCodeType(ErrorCode.CodeType.PLATFORM);
        String result = mPlatformParser.getString(errorCode);
        return returnResult(codeNum, result);
    }

    public String getOtherErrorCodeString(int codeNum) {
        if (mOtherParser == null) {
            synchronized (this) {
                if (mOtherParser == null) {
                    mOtherParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode errorCode = getErrorCode(codeNum);
        errorCode.setCodeType(ErrorCode.CodeType.OTHER);
        String result = mOtherParser.getString(errorCode);
        return returnResult(codeNum, result);
    }

    /**
     * 封装一个ErrorCode
     */
    private ErrorCode getErrorCode(int codeNum) {
        ErrorCode errorCode = new ErrorCode();
        if (isFollowSystemLanguage) {
            // Read on every call so a locale change takes effect on the next lookup; a device set
            // to Chinese yields "zh", which is also kept in mCurrentLanguageType.
            mCurrentLanguageType = context.getResources().getConfiguration().locale.getLanguage();
            errorCode.setLanguageType(mCurrentLanguageType);
        } else {
            errorCode.setLanguageType(mDefaultLanguageType);
        }
        errorCode.setCodeNum(codeNum);
        return errorCode;
    }

    // NOTE: 处理解析的结果为空的情况
    private String returnResult(int codeNum, String result) {
        // A null or empty parser result becomes this fallback for every category; code 1002 with
        // no text gives "PlatformError: 1002".
        return TextUtils.isEmpty(result) ? "PlatformError: " + codeNum : result;
    }

    public String getDefaultLanguageType() {
        return mDefaultLanguageType;
    }

    public void setDefaultLanguageType(String defaultLanguageType) {
        this.mDefaultLanguageType = defaultLanguageType;
    }

    /**
     * @return TRUE    跟随系统
     * FALSE  使用传递过来的语言
     */
    public boolean isFollowSystemLanguage() {
        return isFollowSystemLanguage;
    }

    public void setIsFollowSystemLanguage(boolean followSystemLanguage) {
        this.isFollowSystemLanguage = followSystemLanguage;
    }
}
