/*
 * Reads the outcome of running an IoT command from the first body of the response: a result code
 * plus argument lists of longs, doubles, strings and Base64-encoded bytes. Other bodies are
 * ignored, and byte arguments are decoded only when getByteArgs is called.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformApiResult<IotRunCmdResponse> {

  private List<Double> mDoubleArgs;
  private List<String> mStringArgs;
  private List<Long> mLongArgs;

  private List<String> mByteStringArgs;

  /**
   * Stays 0 when createBy returns early, so this field alone cannot tell a missing result from a
   * real code of 0.
   */
  private int mCmdResult;

  public IotRunCmdResult(IotRunCmdResponse platformApiResponse) {
    super(platformApiResponse);
  }

  @Override
  public void createBy(IotRunCmdResponse response) {

    // A null response or empty body leaves every list null and mCmdResult at 0.
    if(response == null || response.body.size() <=0) return;

    IotRunCmdResponse.Body body =  response.body.get(0);

    mLongArgs = body.arg_int32;
    mDoubleArgs = body.arg_double;
    mStringArgs = body.arg_string;
    mByteStringArgs = body.arg_byte;
    mCmdResult = body.cmd_result;
  }

  public List<Long> getLongArgs() {
        return mLongArgs;
    }

  public List<Double> getDoubleArgs() {
    return mDoubleArgs;
  }

  public List<String> getStringArgs() {
    return mStringArgs;
  }

  /**
   * Never returns null: absent or empty byte args give an empty list, and null strings are
   * skipped, so two strings with one null yield a single array.
   */
  public List<byte[]> getByteArgs() {
    List<byte[]> byteDataList;
    byteDataList = new ArrayList<>();

    if(mByteStringArgs == null || mByteStringArgs.isEmpty()){
      return byteDataList;
    }

    for(String byteString: mByteStringArgs) {
      if(byteString != null) {
        byte[] data = Base64.decode(byteString, Base64.DEFAULT);
        byteDataList.add(data);
      }
    }
    return byteDataList;
  }

  public int getCmdResult() {
    return mCmdResult;
  }
}
