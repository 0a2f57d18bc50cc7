/*
 * Enum with one constant, OTHER, whose num field holds 0.
 */
package com.velravik.sdk.platform.entity.v5;

public enum SharePermission
{
    OTHER(0),
    ;
    int num;

    SharePermission(int num)
    {
        this.num = num;
    }

    public int getNum(SharePermission p)
    {
        return 0;
    }
}
