/*
 * Collects the url of each body entry of a manual URL response into a list, in response order,
 * through createBy called from the constructor.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAppManualUrlResult extends PlatformApiResult<GetAppManualUrlResponse> {
    List<String> urls;

    public GetAppManualUrlResult(GetAppManualUrlResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetAppManualUrlResponse response) {
        if (response.body != null) {
            // The list is built only when a body exists, so the getter returns null for a bodyless
            // response. Null urls in entries are added as they are.
            urls = new ArrayList<>();
            for (GetAppManualUrlResponse.Body body : response.body) {
                urls.add(body.url);
            }
        }
    }

    /*******************************************
     * getter&setter
     *******************************************/
    public List<String> getUrls() {
        return urls;
    }
}
