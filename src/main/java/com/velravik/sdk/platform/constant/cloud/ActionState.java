/*
 * Maps codes 0 and 1 to unbind and bind actions.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum  ActionState {
    /**
     * 解除Action操作
     */
    UNBIND(0x00),

    /**
     * 绑定Action操作
     */
    BIND(0x01);

    private int num;

    private ActionState(int num){
        this.num = num;
    }
    /**
     * Instance method, so it is called on any constant; codes other than 0 and 1 return null.
     */
    public ActionState getType(int num){
        return num == UNBIND.num ? UNBIND :
                num == BIND.num ? BIND : null;
    }

    public int getNum(){
        return num;
    }
}
