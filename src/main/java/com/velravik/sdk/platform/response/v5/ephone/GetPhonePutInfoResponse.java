/*
 * Models a reply that hands back a list of upload targets. Each target carries a save path, cloud
 * credentials, a bucket and URL, expiry values and callback settings, all held as raw strings. The
 * response pairs itself with GetPhonePutInfoRequest through getRelateRequestClass, and Body can
 * print every entry as one readable string.
 */
package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;

import java.io.Serializable;
import java.util.List;

public class GetPhonePutInfoResponse extends BaseResponse {
    /**
     * Holds one entry per upload target; the field stays null unless the reply sets it, so check
     * it before iterating.
     */
    public List<Body> body;

    public class Body implements Serializable {
        public String save_path;
        public String cloud_keyId;
        public String cloud_keySecret;
        public String cloud_expireTime;
        public String cloud_token;
        public String cloud_url;
        public String cloud_bucket;
        /**
         * Both expiry values are strings, so any comparison or arithmetic on them needs parsing by
         * the caller first.
         */
        public String object_expireTime;
        public String call_back_url;
        public String call_back_body;
        public String call_back_body_type;

        @Override
        public String toString() {
            // Builds Body{save_path='…', …} with all eleven fields in declaration order, each one
            // quoted; a null field prints as 'null' inside the quotes, so it looks the same as the
            // text null.
            return "Body{" +
                    "save_path='" + save_path + '\'' +
                    ", cloud_keyId='" + cloud_keyId + '\'' +
                    ", cloud_keySecret='" + cloud_keySecret + '\'' +
                    ", cloud_expireTime='" + cloud_expireTime + '\'' +
                    ", cloud_token='" + cloud_token + '\'' +
                    ", cloud_url='" + cloud_url + '\'' +
                    ", cloud_bucket='" + cloud_bucket + '\'' +
                    ", object_expireTime='" + object_expireTime + '\'' +
                    ", call_back_url='" + call_back_url + '\'' +
                    ", call_back_body='" + call_back_body + '\'' +
                    ", call_back_body_type='" + call_back_body_type + '\'' +
                    '}';
        }
    }

    /**
     * Returns the request type paired with this response.
     */
    @Override
    public Class<GetPhonePutInfoRequest> getRelateRequestClass() {
        return GetPhonePutInfoRequest.class;
    }
}
