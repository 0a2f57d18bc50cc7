/*
 * Builds the SwapUserServicesPrice request to convert an amount between two currencies, and
 * verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Currency;

public class SwapUserServicesPriceRequest extends V3BaseRequest {

  public Body body = new Body();

  public SwapUserServicesPriceRequest(int request_id, float total_fee, Currency currency, Currency to_currency) {
    super("SwapUserServicesPrice", request_id);
    body.total_fee = total_fee;
    // Both currencies are stored by getName(); a null currency throws NullPointerException.
    body.currency = currency.getName();
    body.to_currency = to_currency.getName();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {
    public float total_fee;
    public String currency;
    public String to_currency;
  }
}
