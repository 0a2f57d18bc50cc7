/*
 * Regroups a device report response into one DeviceReportData per device, each holding a CmdData
 * per command entry with its values split into double, string, long and byte lists. createBy
 * builds everything once in the constructor. Both the outer list and each device's command list
 * are created empty before their sources are read, so neither is null. Byte values are kept as the
 * received strings and are only Base64-decoded when getByteDatas is called.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends
        PlatformApiResult<GetDeviceReportDataResponse> {

    List<DeviceReportData> deviceReportDatas;

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceReportDataResponse response) {
        deviceReportDatas = new ArrayList<>();
        List<GetDeviceReportDataResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceReportDataResponse.Body body : bodies) {
                DeviceReportData reportData = new DeviceReportData();
                reportData.device_id = body.device_id;
                List<GetDeviceReportDataResponse.Body.Data> device_data = body.device_data;
                // Assigned to the device even when device_data is null, so getCmdDatas returns an
                // empty list rather than null.
                List<DeviceReportData.CmdData> cmdDatas = new ArrayList<>();
                if (device_data != null) {
                    for (GetDeviceReportDataResponse.Body.Data data : device_data) {
                        DeviceReportData.CmdData cmdData = new DeviceReportData.CmdData();
                        cmdData.cmdId = data.cmd_id;
                        cmdData.byteStringDataList = data.data_byte;
                        cmdData.doubleDataList = data.data_double;
                        // Values from data_int32 land in the Long-typed list that getLongDatas
                        // returns.
                        cmdData.longDataList = data.data_int32;
                        cmdData.stringDataList = data.data_string;
                        cmdDatas.add(cmdData);
                    }
                }
                reportData.cmdDatas = cmdDatas;
                deviceReportDatas.add(reportData);
            }
        }
    }

    public List<DeviceReportData> getDeviceReportDatas() {
        return deviceReportDatas;
    }

    /**
     * Exposes getters only; the enclosing result's createBy sets these private fields directly
     * because it is the outer class.
     */
    public static class DeviceReportData {
        private String device_id;
        private List<CmdData> cmdDatas;

        public String getDevice_id() {
            return device_id;
        }

        public List<CmdData> getCmdDatas() {
            return cmdDatas;
        }

        public static class CmdData {
            private String cmdId;
            private List<Double> doubleDataList;
            private List<String> stringDataList;
            private List<Long> longDataList;
            private List<String> byteStringDataList;

            public String getCmdId() {
                return cmdId;
            }

            public List<Double> getDoubleDatas() {
                return doubleDataList;
            }

            public List<String> getStringDatas() {
                return stringDataList;
            }

            public List<Long> getLongDatas() {
                return longDataList;
            }

            /**
             * Decodes on every call, so each call returns a fresh list of new arrays; returns null
             * when no byte strings were received. A string that is not valid Base64 makes
             * Base64.decode throw IllegalArgumentException.
             */
            public List<byte[]> getByteDatas() {
                List<byte[]> bytedata = null;
                if (byteStringDataList != null) {
                    bytedata = new ArrayList<>();
                    for (String string : byteStringDataList) {
                        byte[] byteData = Base64.decode(string, Base64.DEFAULT);
                        bytedata.add(byteData);
                    }
                }
                return bytedata;
            }
        }
    }
}
