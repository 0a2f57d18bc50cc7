package com.velravik.sdk.throwable;

import com.velravik.sdk.R;
import com.velravik.sdk.utils.ContextUtil;

/**
 * 当需要进行网络请求时但是手机网络处于不可用状态时抛出此 Error. 因为此 Error 为运行时异常, 所以不需要是 checked exception.
 */
public class NetworkDisconnectedError extends RuntimeException {

    /**
     * Message is resolved at construction, so the app context must already be set in ContextUtil.
     */
    public NetworkDisconnectedError() {
        super(ContextUtil.get().getContext().getString(R.string.net_error_msg));
    }
}
