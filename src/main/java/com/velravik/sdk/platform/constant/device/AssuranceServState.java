/*
 * Maps integer service-state codes from the device to constants through getAssuranceServState.
 */
package com.velravik.sdk.platform.constant.device;

public enum AssuranceServState {
  NOT_SUPPORT(0),
  GET_SUCCESS(1),
  HAS_SERVICE(2),
  GET_FAILURE(3),
  OTHER(5);

  int state;

  AssuranceServState(int i) {
    state = i;
  }

  public static AssuranceServState getAssuranceServState(int state) {
    AssuranceServState assuranceServState;
    switch (state) {
      case 0:
        assuranceServState = NOT_SUPPORT;
        break;
      case 1:
        assuranceServState = GET_SUCCESS;
        break;
      case 2:
        assuranceServState = HAS_SERVICE;
        break;
      case 3:
        assuranceServState = GET_FAILURE;
        break;
      // The codes are 0 to 3 and 5. Code 4, negative values and anything above 5 all fall through
      // to OTHER, so every input gets a constant and null is never returned.
      default:
        assuranceServState = OTHER;
        break;
    }

    return assuranceServState;
  }

}
