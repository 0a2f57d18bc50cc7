/*
 * Callback for port detection: onDetected reports the request, the port tried and whether it
 * succeeded, failed or is unknown; RESULT_TYPE prints as its lowercase description.
 */
package com.velravik.sdk.netport;

import okhttp3.Request;

public interface NetPortResult {
    enum RESULT_TYPE {
        UNKNOWN("unknown"),
        FAILED("failed"),
        SUCCESS("success");

        private final String description;

        RESULT_TYPE(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    void onDetected(Request request, int port, RESULT_TYPE resultType);
}
