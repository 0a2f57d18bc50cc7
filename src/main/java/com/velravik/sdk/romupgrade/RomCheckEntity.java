/*
 * Serializable record of one device's main firmware state and wifi firmware state. RomCheckResult
 * and IoTRomCheckResult fill it field by field.
 */
package com.velravik.sdk.romupgrade;

import java.io.Serializable;

public class RomCheckEntity implements Serializable {

  /**
   * The id is fixed at 0, so Java serialization does not reject stored instances after fields
   * change. Fields missing from the stored form get default values.
   */
  private static final long serialVersionUID = 0;
  public String deviceId;
  /**
   * Null when the server code has no RomStatus constant. The same holds for wifiRomStatus.
   */
  public RomStatus deviceRomStatus;
  public String deviceRomNewVer;
  public String deviceRomCurVer;
  public long deviceRomTime;
  public String deviceRomChangeLog;
  /**
   * Only the standard ROM check sets downUrl, romMd5 and forceUpdate. The IoT check leaves them
   * null, null and false.
   */
  public String downUrl;
  public String romMd5;
  public String wifiId;
  public RomStatus wifiRomStatus;
  public String wifiRomNewVer;
  public String wifiRomCurVer;
  public long wifiRomTime;
  public String wifiRomChangeLog;
  public boolean forceUpdate;


  @Override
  public String toString() {
    return "RomCheckEntity{"
        + "deviceId='" + deviceId + '\''
        + ", deviceRomStatus=" + deviceRomStatus
        + ", deviceRomNewVer='" + deviceRomNewVer + '\''
        + ", deviceRomCurVer='" + deviceRomCurVer + '\''
        + ", deviceRomTime=" + deviceRomTime
        + ", deviceRomChangeLog='" + deviceRomChangeLog + '\''
        + ", downUrl=" + downUrl + "'"
        + ",romMd5=" + romMd5 + "'"
        + ", wifiId='" + wifiId + '\''
        + ", wifiRomStatus=" + wifiRomStatus
        + ", wifiRomNewVer='" + wifiRomNewVer + '\''
        + ", wifiRomCurVer='" + wifiRomCurVer + '\''
        + ", wifiRomTime=" + wifiRomTime
        + ", wifiRomChangeLog='" + wifiRomChangeLog + '\''
        + '}';
  }
}
