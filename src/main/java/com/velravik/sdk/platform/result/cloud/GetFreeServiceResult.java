/*
 * Turns a free-service response into FreeServiceInfo entries, each holding a package id, an expiry
 * time and the package's FreeService list. For each body item, createBy parses the package_param
 * string as a JSON array, maps every element to a GetFreeServiceChildResponse with Gson, and
 * converts those children into FreeService entities with translated service and record types. The
 * constructor runs createBy, and getFreeServiceList and setFreeServiceList read or replace the
 * result.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.FreeService;
import com.velravik.sdk.platform.entity.cloud.FreeServiceInfo;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceChildResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetFreeServiceResult extends PlatformApiResult<GetFreeServiceResponse> {
    private List<FreeServiceInfo> freeServiceInfos;

    public GetFreeServiceResult(GetFreeServiceResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }
    public List<FreeServiceInfo> getFreeServiceList(){
        return freeServiceInfos;
    }
    public void setFreeServiceList(List<FreeServiceInfo> list){
        freeServiceInfos = list;
    }

    @Override
    public void createBy(GetFreeServiceResponse baseResponse) {
        List<GetFreeServiceResponse.Body> bodyList = baseResponse.body;
        // A non-zero code or a null body leaves the list null; an empty body gives an empty list.
        if(baseResponse.getCode() == 0 && bodyList != null){
            freeServiceInfos = new ArrayList<FreeServiceInfo>();
            for(GetFreeServiceResponse.Body body : bodyList){
                FreeServiceInfo info = new FreeServiceInfo();
                info.setPackageId(body.package_id);
                info.setExpireTime(body.expire_time);

                List<FreeService> fServices = new ArrayList<FreeService>();
                Gson gson = new Gson();
                // If package_param does not parse to a JSON array, getAsJsonArray throws
                // IllegalStateException and the whole build stops.
                JsonParser parser = new JsonParser();
                // package_param holds a JSON array of the package's services
                JsonArray jarray = parser.parse(body.package_param).getAsJsonArray();
                List <GetFreeServiceChildResponse> childs = new ArrayList<GetFreeServiceChildResponse>();
                for (JsonElement obj: jarray){
                    // Each array element becomes one child object; Gson fills its fields by
                    // matching their names to the JSON keys.
                    GetFreeServiceChildResponse fromJson = gson.fromJson(obj, GetFreeServiceChildResponse .class);
                    childs.add(fromJson);
                }
                // Example: a package_param array of two service objects yields two FreeService
                // entries, in array order.
                for(GetFreeServiceChildResponse b : childs){
                    FreeService freeService = new FreeService();
                    freeService.setNum(b.num);
                    freeService.setServiceId(b.service_id);
                    freeService.setServiceName(b.service_name);
                    freeService.setServiceType(ServiceType.getType(b.service_type));
                    freeService.setSpaceSize(b.space_size);
                    freeService.setTimeLen(b.time_len);
                    freeService.setServiceRecordType(ServiceRecordType.getType(b.service_state));
                    fServices.add(freeService) ;
                }
                // Each info gets its own service list, created fresh for every body item.
                info.setFreeServices(fServices);
                freeServiceInfos.add(info);
            }
        }
    }
}
