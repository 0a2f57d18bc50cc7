/*
 * Holds the array of supported command names; getMethods hands out the array itself, not a copy,
 * and while the field is null Arrays.toString prints null.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 * 功能列表: the names of the commands the device supports.
 */
public class GetFuncListResponse extends BaseCmdResponse {

    String[] methods;

    public String[] getMethods() {
        return methods;
    }

    @Override
    public String toString() {
        return "GetFuncListResponse{" +
                "methods=" + Arrays.toString(methods) +
                '}';
    }
}
