/*
 * Runtime class annotation carrying a table name and an execAfterTableCreated string, both empty
 * unless set.
 */
package com.velravik.sdk.database.xutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";// 这个表在数据库中的名字

    String execAfterTableCreated() default "";
}
