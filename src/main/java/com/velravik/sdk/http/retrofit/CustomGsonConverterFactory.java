/*
 * Supplies Retrofit with converters that share one Gson instance: responses go through
 * CustomGsonResponseBodyConverter, built with Gson's adapter for the requested type, and request
 * bodies are delegated to a GsonConverterFactory made from the same Gson. Instances come only from
 * create(), as the constructor is private.
 */
package com.velravik.sdk.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters whose response side checks the platform code first
 * (CustomGsonResponseBodyConverter); request bodies are written as Gson's factory does.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
        // Building the request factory from the same gson keeps request and response serialization
        // on one configuration.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is built on each call, using the adapter Gson returns for the exact
        // declared type.
        return new CustomGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
