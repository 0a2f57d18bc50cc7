/*
 * Two-state collection flag with codes 0 and 1. getCollectionType returns null for any other code,
 * so callers must check the result before use.
 */
package com.velravik.sdk.platform.constant.device;

public enum CollectionType {
  NOT_COLLECT(0),COLLECT(1);

  private int num;
  CollectionType(int num) {
    this.num = num;
  }

  public int getNum() {
    return num;
  }

  public static CollectionType getCollectionType(int num){
    if(NOT_COLLECT.num == num){
      return  NOT_COLLECT;
    }else if(COLLECT.num == num){
      return  COLLECT;
    }
    return  null;
  }
}
