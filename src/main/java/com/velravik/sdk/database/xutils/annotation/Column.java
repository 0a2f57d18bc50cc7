/*
 * Runtime field annotation mapping a field to a column; the name and default value both default to
 * empty strings.
 */
package com.velravik.sdk.database.xutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String column() default "";// 这个字段在表中的名字.

    String defaultValue() default "";
}
