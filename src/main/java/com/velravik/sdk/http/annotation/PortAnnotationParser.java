/*
 * Finds the port for a class from its Port annotation and falls back to 8080, so an unannotated
 * class and a class annotated without a value both get 8080.
 */
package com.velravik.sdk.http.annotation;

/**
 * Port端口解析器
 *
 */
public class PortAnnotationParser {

    /**
     * 默认Port地址
     */
    private static final int DEFAULT_PORT = 8080;

    /**
     * Throws NullPointerException for a null class, and so does getPort.
     */
    public static boolean isAnnotationPresent(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Port.class);
    }

    private static int parserAnnotation(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        boolean portFlag = clazz.isAnnotationPresent(Port.class);
        if (portFlag) {
            Port portAnno = (Port) clazz.getAnnotation(Port.class);
            if (portAnno != null) {
                return portAnno.value();
            }
        }
        return DEFAULT_PORT;
    }


    public static int getPort(Class clazz) {
        return parserAnnotation(clazz);
    }


}
