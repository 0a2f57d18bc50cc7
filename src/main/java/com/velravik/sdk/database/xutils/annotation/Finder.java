/*
 * Runtime field annotation naming two required columns, a target column and a value column, for
 * linking related rows.
 */
package com.velravik.sdk.database.xutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来绑定外键关联表, 多对多关系要通过中间表关联
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Finder {
    String targetColumn();

    String valueColumn();
}
