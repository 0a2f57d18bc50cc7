package com.velravik.sdk.romcheck;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class RomCheckResponse extends BaseResponse {

  public List<Body> body;

  @Override
  public Class<RomCheckRequest> getRelateRequestClass() {
    return RomCheckRequest.class;
  }

  /**
   * Field names must match the JSON keys; rom_update_type is read from the key update_type.
   */
  public class Body {
//    body,array
//    device_id,string
//    rom_status,int,* 0：无更新 1：有更
//    新 3：正在下载 4：正在升级 5：升级失败 7:新固件下载完成，等待升级 8:网络异常
//    rom_ver,string,新版本号
//    rom_cur_ver,string,现版本号
//    create_time,long,新版本包上传时间时间戳，毫秒
//    change_log,string,版本变更说明
//    down_url, string， 升级rom包下载url
//    rom_md5, string， rom的md5值
//    update_type,int,升级类型 0为普通升级，2为强制升级
//    wifi_device_id,string,* wifi id，接口返回时会抛掉末位，app展示时添加
//    wifi_rom_status,int,* 0：无更新 1：有更新
//    wifi_rom_ver,string,新固件版本号
//    wifi_rom_cur_ver,string,现固件版本号
//    wifi_create_time,long,新固件版本包上传时间时间戳，毫秒
//    wifi_change_log,string,版本变更说明， 如果wfi_rom_status 为0，则字段为空
//    wifi_update_type, int, 升级类型 0为普通升级，2为强制升级

    public String device_id;
    /**
     * Raw status code; 8 is listed but has no RomStatus constant, so it maps to null.
     */
    public int rom_status;
    public String rom_ver;
    public String rom_cur_ver;
    public long create_time;
    public String change_log;
    public String down_url;
    public String rom_md5;
    @SerializedName("update_type")
    public int rom_update_type;
    public String wifi_device_id;
    public int wifi_rom_status;
    public String wifi_rom_ver;
    public String wifi_rom_cur_ver;
    public long wifi_create_time;
    public String wifi_change_log;
    public int wifi_update_type;
  }

}
