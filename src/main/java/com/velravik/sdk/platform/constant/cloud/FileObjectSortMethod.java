/*
 * Maps sort codes 0 to 4, the system default plus ascending and descending order by time or by
 * characters, to constants and back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 排序方法
 */
public enum  FileObjectSortMethod {
    /**
     * 系统默认
     */
    SORT_BY_SYS(0x00),

    /**
     * 时间降序
     */
    SORT_BY_TIME_DSCE(0x01),

    /**
     * 时间升序
     */
    SORT_BY_TIME_ASCE(0x02),

    /**
     * 字符升序
     */
    SORT_BY_CHARACTER_ASCE(0x03),

    /**
     * 字符降序
     */
    SORT_BY_CHARACTER_DSCE(0x04);

    /**
     * The integer code for each sort order.
     */
    private int num;
    private FileObjectSortMethod(int num){
        this.num = num;
    }

    public int getNum(){
        return num;
    }

    public static FileObjectSortMethod getMethod(int num){

        // Unknown codes, such as 9 or -1, fall back to SORT_BY_SYS, so the result is never null.
        return  num == SORT_BY_SYS.num ? SORT_BY_SYS :
                num == SORT_BY_TIME_DSCE.num ? SORT_BY_TIME_DSCE :
                num == SORT_BY_TIME_ASCE.num ? SORT_BY_TIME_ASCE :
                num == SORT_BY_CHARACTER_ASCE.num ? SORT_BY_CHARACTER_ASCE :
                num == SORT_BY_CHARACTER_DSCE.num ? SORT_BY_CHARACTER_DSCE : SORT_BY_SYS;

    }
}
