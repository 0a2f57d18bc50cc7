/*
 * Reads the ApiVersion annotation from a class by reflection and returns DEFAULT when the class
 * has no such annotation.
 */
package com.velravik.sdk.http.annotation;

public class ApiVersionAnnotationParser {
    /**
     * A null class throws NullPointerException instead of getting the default; the annotation can
     * be read here only because it is retained at runtime.
     */
    private static ApiVersion.Version parserAnnotaion(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        boolean apiVersionFlag = clazz.isAnnotationPresent(ApiVersion.class);
        if (apiVersionFlag) {
            ApiVersion apiVersionAnno = (ApiVersion) clazz.getAnnotation(ApiVersion.class);
            if (apiVersionAnno != null) {
                return apiVersionAnno.value();
            }
        }
        return ApiVersion.Version.DEFAULT;
    }

    /**
     * 获取版本号
     */
    public static ApiVersion.Version getApiVersion(Class clazz) {
        return parserAnnotaion(clazz);
    }
}
