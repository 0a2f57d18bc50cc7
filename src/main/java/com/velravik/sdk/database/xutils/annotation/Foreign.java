/*
 * Runtime field annotation for a foreign-key field; its own column name is optional, but the
 * linked column must be given.
 */
package com.velravik.sdk.database.xutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置这个字段用来作外键.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Foreign {
    String column() default "";// 这个字段在表中的名字.

    String foreign();// 用来做外键关联的表的列名
}
