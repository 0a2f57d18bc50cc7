/*
 * Finds the URL string for a class from its Url annotation and returns the fixed default URL when
 * there is none. The presence check and the lookup both reject a null class.
 */
package com.velravik.sdk.http.annotation;

/**
 * Url域名解析器
 *
 */
public class UrlAnnotationParser {

    /**
     * 默认Url地址
     */
    private static final String DEFAULT_URL = "http://default/default/";

    public static boolean isAnnotationPresent(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Url.class);
    }

    /**
     * 通过解析Url注解，获取要请求的url
     *
     * @param clazz 类
     * @return 请求url地址
     */
    private static String parserAnnotation(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        boolean urlFlag = clazz.isAnnotationPresent(Url.class);
        if (urlFlag) {
            Url urlAnno = (Url) clazz.getAnnotation(Url.class);
            if (urlAnno != null) {
                return urlAnno.value();
            }
        }
        // All unannotated classes get this same default, so a missing annotation raises no error
        // and only shows up as requests sent to it.
        return DEFAULT_URL;
    }

    /**
     * 获取请求dns的url地址串
     */
    public static String getUrlString(Class clazz) {
        return parserAnnotation(clazz);
    }

}
