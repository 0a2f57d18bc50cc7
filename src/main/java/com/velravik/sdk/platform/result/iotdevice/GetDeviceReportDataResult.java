/*
 * Pulls a device's reported values out of a report-data response, using only the first data entry
 * of the first body, and exposes them as typed lists of doubles, strings, longs and byte arrays.
 * createBy stores the lists as given, while byte values arrive as Base64 text and are decoded on
 * each getByteDatas call.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {

  private List<Double> doubleDataList;
  private List<String> stringDataList;
  private List<Long> longDataList;

  /**
   * Holds the Base64 strings as received; getByteDatas decodes them.
   */
  private List<String> byteStringDataList;

  public GetDeviceReportDataResult(GetDeviceReportDataResponse platformApiResponse) {
    super(platformApiResponse);
  }

  @Override
  public void createBy(GetDeviceReportDataResponse response) {

    // The list fields stay null when there is no response, the body is empty or its first entry
    // has no data; getters then return null.
    if(response == null || response.body.size() <=0) return;
    if(response.body.get(0).device_data.size() <= 0) return;

    // Any further bodies or data entries are ignored.
    GetDeviceReportDataResponse.Body.Data data =  response.body.get(0).device_data.get(0);

    longDataList = data.data_int32;
    doubleDataList = data.data_double;
    stringDataList = data.data_string;
    byteStringDataList = data.data_byte;

  }


  public List<Double> getDoubleDatas(){
    return doubleDataList;
  }

  public List<String> getStringDatas(){
    return stringDataList;
  }

  public List<Long> getLongDatas(){
    return longDataList;
  }

  /**
   * Returns null when no byte data was stored; otherwise a new list with one array per string,
   * decoded with Base64.DEFAULT, so "AQI=" becomes the two bytes 1 and 2.
   */
  public List<byte[]> getByteDatas(){
    List<byte[]> byteDataList = null;
    if(byteStringDataList != null){
      byteDataList = new ArrayList<>();
      for(String byteString:byteStringDataList){
        byte[] data = Base64.decode(byteString,Base64.DEFAULT);
        byteDataList.add(data);
      }
    }

    return byteDataList;
  }


}
