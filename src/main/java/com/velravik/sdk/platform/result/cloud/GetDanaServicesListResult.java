/*
 * Turns a services-list response into DanaService entities: createBy, run by the constructor,
 * builds one entity per body item with id, name, description, a ServiceType from service_type and
 * a ServiceRecordType from service_state. getDanaServiceList returns the list and
 * setDanaServiceList replaces it wholesale.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DanaService;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetDanaServicesListResult extends PlatformApiResult<GetDanaServicesListResponse> {
    private List<DanaService> danaServiceList;

    public GetDanaServicesListResult(GetDanaServicesListResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }
    public List<DanaService> getDanaServiceList(){
        return danaServiceList;
    }
    /**
     * Stores the reference without copying, so the list passed in becomes the one returned.
     */
    public void setDanaServiceList(List<DanaService> list){
        danaServiceList = list;
    }

    @Override
    public void createBy(GetDanaServicesListResponse baseResponse) {
        List<GetDanaServicesListResponse.Body> bodyList = baseResponse.body;
        // A non-zero code or a null body leaves the list null.
        if(baseResponse.getCode() == 0 && bodyList != null){
            danaServiceList = new ArrayList<DanaService>();
            for(GetDanaServicesListResponse.Body body : bodyList){
                DanaService ds = new DanaService();
                ds.setServiceId(body.service_id);
                ds.setServiceType(ServiceType.getType(body.service_type));
                // The record type is taken from the service_state field, not from a field named
                // after it.
                ds.setServiceRecordType(ServiceRecordType.getType(body.service_state));
                ds.setServiceName(body.service_name);
                ds.setDesc(body.desc);
                danaServiceList.add(ds);
            }
        }
    }
}
