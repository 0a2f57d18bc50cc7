/*
 * Device product categories, each keyed by a numeric string code. handleDeviceProductCodeArg turns
 * a comma-separated list of codes into constants, using getProductType for each part. It drops
 * codes that resolve to null and moves IPC ahead of HUB and INFRARED_HUB. If nothing resolves, the
 * list falls back to a single IPC, so callers always receive at least one entry. Some constants
 * share a code, and lookup resolves such a code only to the constant tested in getProductType's
 * chain.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public enum ProductType {
  /** IPC */
  IPC("60000"),
  /** NVR */
  NVR("60001"),
  /** DVR */
  DVR("60002"),
  /** DV */
  DV("60003"),
  /** Doorbell */
  DOORBELL("60004"),
  /** Visual Garage Door */
  VISUAL_GARAGE_DOOR("60005"),

  NAS_DEVICE("60007"),
  /** AIR CONDITION */
  AIR_CONDITION("60101"),
  /** TEMPERATURE_CONTROL */
  TEMPERATURE_CONTROL("60102"),
  /** DOOR_MAGNET */
  DOOR_MAGNET("60601"),
  /** BODY_SENSING */
  BODY_SENSING("60602"),
  /** HUMIDITY_DETECTOR */
  HUMIDITY_DETECTOR("60603"),
  /** SMOKE_DETECTOR */
  SMOKE_DETECTOR("60604"),
  /** WATER_DETECTOR */
  WATER_DETECTOR("60605"),
  /** LIGHT_DETECTOR */
  LIGHT_DETECTOR("60606"),
  /** TEMPERATURE_DETECTOR */
  TEMPERATURE_DETECTOR("60607"),
  /** SMART_LIGHT */
  SMART_LIGHT("60608"),
  /** SMART_SOCKET */
  SMART_SOCKET("60609"),
  /** ON_OFF_CONTROL */
  ON_OFF_CONTROL("60610"),
  /** SMART_CURTAIN */
  SMART_CURTAIN("60612"),
  /** AIR_QUALITY_DETECTOR */
  AIR_QUALITY_DETECTOR("60614"),
  /** HUMAN_BODY_SENSER */
  HUMAN_BODY_SENSER("60602"),
  /** SMART_SWITCH */
  SMART_SWITCH("60615"),
  /** 射灯 */
  FLOOR_LIGHT("0000001"),
  /** 烟雾仪 */
  SYLPH("0000002"),
  /** HUB */
  HUB("60611"),
  /** 门铃 */
  SENSOR_BELL("60616"),

  SMART_PHOTO("60618"),

  SMART_LOCK("60619"),

  NAS_DEV("60619"),

  INFRARED_HUB("60620"),

  INFRARED_TV("60622"),

  INFRARED_ARICONDITION("60621"),
  /** 机顶盒 */
  INFRARED_STB("60623"),

  INFRARED_NETBOX("60624");

  private String type;

  ProductType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }


  /**
   * Walks a long conditional chain and returns the first constant whose code equals the input
   * ignoring case. The codes are digits, so in practice this is an exact match. Null or
   * space-padded input matches nothing and yields null. BODY_SENSING and NAS_DEV never appear in
   * the chain. Their shared codes resolve to HUMAN_BODY_SENSER and SMART_LOCK respectively,
   * because those two constants are tested.
   */
  public static ProductType getProductType(String type){
    return IPC.type.equalsIgnoreCase( type) ? IPC :DVR.type.equalsIgnoreCase( type) ? DVR : NVR.type
        .equalsIgnoreCase(type) ? NVR:
        DV.type.equalsIgnoreCase(type) ? DV :DOORBELL.type.equalsIgnoreCase(type) ? DOORBELL :AIR_CONDITION.type.equalsIgnoreCase(type)?AIR_CONDITION:
            TEMPERATURE_CONTROL.type.equalsIgnoreCase(type)?TEMPERATURE_CONTROL:DOOR_MAGNET.type.equalsIgnoreCase(type)?DOOR_MAGNET:
            HUMIDITY_DETECTOR.type.equalsIgnoreCase(type)?HUMIDITY_DETECTOR:SMOKE_DETECTOR.type.equalsIgnoreCase(type)?SMOKE_DETECTOR:
            WATER_DETECTOR.type.equalsIgnoreCase(type)?WATER_DETECTOR:LIGHT_DETECTOR.type.equalsIgnoreCase(type)?LIGHT_DETECTOR:
            TEMPERATURE_DETECTOR.type.equalsIgnoreCase(type)?TEMPERATURE_DETECTOR:SMART_LIGHT.type.equalsIgnoreCase(type)?SMART_LIGHT:
            SMART_SOCKET.type.equalsIgnoreCase(type)?SMART_SOCKET:ON_OFF_CONTROL.type.equalsIgnoreCase(type)?ON_OFF_CONTROL:
            VISUAL_GARAGE_DOOR.type.equalsIgnoreCase(type)?VISUAL_GARAGE_DOOR:SMART_CURTAIN.type.equalsIgnoreCase(type)?SMART_CURTAIN:
                HUMAN_BODY_SENSER.type.equalsIgnoreCase(type)?HUMAN_BODY_SENSER:SMART_SWITCH.type.equalsIgnoreCase(type)?SMART_SWITCH:
                FLOOR_LIGHT.type.equalsIgnoreCase(type)?FLOOR_LIGHT:HUB.type.equalsIgnoreCase(type)?HUB:
                    AIR_QUALITY_DETECTOR.type.equalsIgnoreCase(type)?SYLPH:SYLPH.type.equalsIgnoreCase(type)?SYLPH:SENSOR_BELL.type.equalsIgnoreCase(type)?SENSOR_BELL:
                            SMART_PHOTO.type.equalsIgnoreCase(type)?SMART_PHOTO:SMART_LOCK.type.equalsIgnoreCase(type)?SMART_LOCK:NAS_DEVICE.type.equalsIgnoreCase(type)?NAS_DEVICE:
                                   INFRARED_HUB.type.equalsIgnoreCase(type) ? INFRARED_HUB: INFRARED_ARICONDITION.type.equalsIgnoreCase(type)?INFRARED_ARICONDITION:
                                            INFRARED_NETBOX.type.equalsIgnoreCase(type)?INFRARED_NETBOX:INFRARED_STB.type.equalsIgnoreCase(type)?INFRARED_STB:INFRARED_TV.type.equalsIgnoreCase
                                                (type)?INFRARED_TV:null;
  }

  /**
   * Returns a new list that keeps duplicates. Example: "60611,60000,99999" maps to HUB and IPC,
   * and 99999 is dropped. The sort then swaps the two, giving IPC, HUB. Empty or null input gives
   * IPC alone.
   */
  public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
    List<ProductType> productTypeList = new ArrayList<>();
    try {
      if(!TextUtils.isEmpty(classCode)) {
        String[] split = classCode.split(",");
        for (String str : split) {
          ProductType productType = ProductType.getProductType(str);
          if (productType != null) {
            productTypeList.add(productType);
          }
        }
      }
      // Collections.sort is stable, so pairs the comparator scores as 0 keep their input order.
      // Only IPC against HUB, and IPC against INFRARED_HUB, are ever reordered.
      Collections.sort(productTypeList, new Comparator<ProductType>() {
        @Override
        public int compare(ProductType lhs, ProductType rhs) {
          if( (lhs == ProductType.IPC && rhs == ProductType.HUB) ||
              (lhs == ProductType.IPC && rhs == ProductType.INFRARED_HUB)){
            return -1;
          }else if((lhs == ProductType.HUB && rhs == ProductType.IPC) ||
              (lhs ==  ProductType.INFRARED_HUB && rhs == ProductType.IPC)){
            return 1;
          }
          return 0;
        }
      });
    } catch (Exception e) {
    }
    // Runs after the try block. So null input, empty input, input that is all unknown codes, or an
    // exception before anything was added, all still produce a one-element list of IPC.
    if(productTypeList.size() ==0){
      productTypeList.add(IPC);
    }
    return productTypeList;
  }
}
