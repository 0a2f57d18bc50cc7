/*
 * Builds one HomeArea per body row of a home-area listing response and exposes them through
 * getHomeAreaList. Each HomeArea gets its guids and name, and an AreaType derived from is_default.
 * The constructor only passes the response to the base class, so the list is null until createBy
 * has run.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v4.AreaType;
import com.velravik.sdk.platform.entity.v4.HomeArea;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;

import java.util.ArrayList;
import java.util.List;

public class ListHomeAreaResult extends PlatformApiResult<ListHomeAreaResponse> {

    private List<HomeArea> homeAreaList;


    public ListHomeAreaResult(ListHomeAreaResponse listHomeAreaResponse) {
        super(listHomeAreaResponse);
    }

    public List<HomeArea> getHomeAreaList() {
        return homeAreaList;
    }

    @Override
    public void createBy(ListHomeAreaResponse response) {
        // The list is created once and kept, so a second createBy call appends its rows after
        // those from the first call.
        if (homeAreaList == null) {
            homeAreaList = new ArrayList<>();
        }
        List<ListHomeAreaResponse.Body> body = response.body;
        for (ListHomeAreaResponse.Body b : body) {
            HomeArea homeArea = new HomeArea();
            homeArea.setAreaGuid(b.area_guid);
            homeArea.setAreaName(b.area_name);
            homeArea.setHomeGuid(b.home_guid);
            homeArea.setAreaType(AreaType.getType(b.is_default));
            homeAreaList.add(homeArea);
        }
    }
}
