/*
 * Retrofit declaration of the ROM check call: an RxJava POST that sends a RomCheckRequest as the
 * body and returns a RomCheckResponse.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface RomCheckInterface {

  @POST("/v5/device?client_id=%1s&token=")
  Observable<RomCheckResponse> checkRom(
      @Body RomCheckRequest request
  );
}
