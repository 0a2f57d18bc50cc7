/*
 * Maps result codes of create, rename and move operations to constants: 0 is success for all
 * three, 1 is a rename failure and 2 is a move failure.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @title 修改状态
 */
public enum  ModifyState {
    /**
     * 新建成功、重命名成功、移动成功
     */
    MODIFY_SUCCESS(0x00),

    /**
     * 重命名失败
     */
    RENAME_FAILED(0x01),

    /**
     * 移动失败
     */
    MOVE_FAILED(0x02);

    private int state ;

    private ModifyState(int state){
        this.state = state ;
    }

    /**
     * @title 获取状态
     * @return
     */
    public int getState() {
        return state;
    }

    /**
     * @title 获取对应的状态类型
     * @param state
     * @return
     */
    public static ModifyState getModifyState (int state){

        // Codes outside 0 to 2 return null, so an unrecognised result is not treated as success.
        return  state == MODIFY_SUCCESS.state ? MODIFY_SUCCESS :
                state == RENAME_FAILED.state ? RENAME_FAILED :
                state == MOVE_FAILED.state ? MOVE_FAILED : null ;
    }
}
