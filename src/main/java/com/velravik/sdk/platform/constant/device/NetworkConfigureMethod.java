/*
 * Network setup methods a device supports, coded 1 to 4. handleDeviceNetworkConfigure turns a
 * comma-separated string of these codes into a list, using getNetworkConfigureMethod for each
 * part.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum NetworkConfigureMethod {

  WIFI_AP(1),

  RJ45(2),

  DANA_AUDIO(3),

  DANA_AIRLINK(4);


  private int num;

  NetworkConfigureMethod(int num) {
    this.num = num;
  }

  public int getNum() {
    return num;
  }

  /**
   * Returns null for any code outside 1 to 4. The list builder below filters those nulls out.
   */
  public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
    if (WIFI_AP.num == num) {
      return WIFI_AP;
    } else if (RJ45.num == num) {
      return RJ45;
    } else if (DANA_AUDIO.num == num) {
      return DANA_AUDIO;
    } else if (DANA_AIRLINK.num == num) {
      return DANA_AIRLINK;
    }
    return null;
  }

  /**
   * Returns a new list, empty for null or empty input. The list keeps input order and duplicates.
   * Example: "1,4,9,1" gives WIFI_AP, DANA_AIRLINK and WIFI_AP.
   */
  public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String netInfo) {
    List<NetworkConfigureMethod> methods = new ArrayList<>();
    if (!TextUtils.isEmpty(netInfo)) {
      String[] split = netInfo.split(",");
      for (String str : split) {
        // parseInt is not wrapped in a try here. A non-numeric or space-padded part throws
        // NumberFormatException out of the method, and no list is returned.
        NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer
            .parseInt(str));
        if (method != null) {
          methods.add(method);
        }
      }
    }
    return methods;
  }
}
