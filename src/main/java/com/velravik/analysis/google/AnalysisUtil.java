package com.velravik.analysis.google;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports platform API calls that failed.
 */
public class AnalysisUtil {
    private static final String CATEGORY_INTERFACE_EXCEPTION = "interface_exception";

    /**
     * The type is the HTTP code, or -1 when no response came; the tag is the API path.
     */
    public static void reportExceptionResult(Request request, Response response) {
        int code = response == null ? -1 : response.code();
        // OkHttp's own timestamps: sent at 1000 and received at 1250 gives 250 ms.
        long time = response == null ? -1 : response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        // request must not be null, even when response is.
        AnalysisCenter.reportInterfaceTime(CATEGORY_INTERFACE_EXCEPTION, code, request.url().encodedPath(), time);
    }
}
