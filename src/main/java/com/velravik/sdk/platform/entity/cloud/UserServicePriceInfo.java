/*
 * Serializable price made of a total fee, rounded to two decimals when set, and its currency.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserServicePriceInfo implements Serializable {
    private float totalFee;
    private Currency currency;

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        // Fixed '.' separator so the formatted text can be parsed back by Float.valueOf
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounds through text using DecimalFormat's default half-even mode: 3.456 becomes 3.46 and
        // 2.125 becomes 2.12. 0.5 formats as .50, which Float.valueOf still reads as 0.5.
        this.totalFee = Float.valueOf(df.format(totalFee));
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
