/*
 * Turns a data-statistics response into a list of DataStatistics entries, one per metric_data
 * item, each pairing an archive time with its metric value; getDataStatisticsList hands back the
 * list that createBy filled.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.DataStatistics;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDataStatisticsResult extends PlatformApiResult<GetDataStatisticsResponse> {

  /**
   * createBy only appends to this list, so calling it twice on one instance would hold each entry
   * twice.
   */
  private List<DataStatistics> list = new ArrayList<>();

  public GetDataStatisticsResult(GetDataStatisticsResponse platformApiResponse) {
    super(platformApiResponse);
  }

  @Override
  public void createBy(GetDataStatisticsResponse response) {
    // A null response or null metric_data leaves the list empty; otherwise entries keep the order
    // of metric_data.
    if (response != null && response.body.metric_data != null) {
      List<GetDataStatisticsResponse.MetricData> metricDataList = response.body.metric_data;
      for (GetDataStatisticsResponse.MetricData data : metricDataList) {
        DataStatistics entity = new DataStatistics();
        entity.setTime(data.archive_time);
        entity.setValue(data.metric);
        list.add(entity);
      }
    }
  }

  public List<DataStatistics> getDataStatisticsList() {
    return list;
  }
}
