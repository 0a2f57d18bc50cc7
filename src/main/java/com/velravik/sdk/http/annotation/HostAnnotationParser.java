/*
 * Finds the request host for a class: the Host annotation's value when the annotation is present,
 * otherwise the fixed default host. getHostString is the public entry point for that lookup.
 */
package com.velravik.sdk.http.annotation;

/**
 * Host域名解析器
 *
 */
public class HostAnnotationParser {

    /**
     * 默认Host地址
     */
    private static final String DEFAULT_HOST = "video-cms.example";

    /**
     * Both this check and the host lookup throw NullPointerException for a null class instead of
     * returning a fallback.
     */
    public static boolean isAnnotationPresent(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Host.class);
    }

    /**
     * 通过解析Host注解，获取要请求的地址
     *
     * @param clazz 类
     * @return 请求Host地址
     */
    private static String parserAnnotation(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        boolean hostFlag = clazz.isAnnotationPresent(Host.class);
        if (hostFlag) {
            Host hostAnno = (Host) clazz.getAnnotation(Host.class);
            if (hostAnno != null) {
                return hostAnno.value();
            }
        }
        // Every class without a Host annotation ends up here, so all unannotated types share this
        // one host.
        return DEFAULT_HOST;
    }

    /**
     * 获取请求dns的Host地址串
     */
    public static String getHostString(Class clazz) {
        return parserAnnotation(clazz);
    }

}
