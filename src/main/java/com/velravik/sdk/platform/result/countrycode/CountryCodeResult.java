/*
 * Turns a country code response into a list of CountryCode entries, each with region name, region
 * code, flag url, phone code and default flag.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：国家和地区列表
 */
public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {

    /**
     * The list is created empty at construction, so the getter never returns null. createBy
     * appends to it rather than replacing it, so each call adds its entries after any already
     * present.
     */
    public List<CountryCode> mCountryCodes=new ArrayList<>();

    public CountryCodeResult(CountryCodeResponse countryCodeResponse) {
        super(countryCodeResponse);
    }

    @Override
    public void createBy(CountryCodeResponse baseResponse) {
        // A null response leaves the list as it was.
        if(baseResponse!=null){
            List<CountryCodeResponse.Body> bodys=baseResponse.body;
            if(!bodys.isEmpty()){
                for(CountryCodeResponse.Body body:bodys){
                    CountryCode countryCode=new CountryCode();
                    // Region names are trimmed of surrounding whitespace, and the other fields are
                    // copied as received.
                    countryCode.setRegionName(body.region_name.trim());
                    countryCode.setRegionCode(body.region_code);
                    countryCode.setFlagUrl(body.flag_url);
                    countryCode.setPhoneCode(body.phone_code);
                    countryCode.setIsdefault(body.is_default);
                    mCountryCodes.add(countryCode);
                }
            }
        }
    }

    public List<CountryCode> getCountryCodes(){
        return mCountryCodes;
    }

}
