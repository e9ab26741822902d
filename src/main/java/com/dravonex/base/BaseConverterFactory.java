/*
 * Retrofit converter factory that shares one Gson instance in both directions. Each response type
 * gets a Gson TypeAdapter wrapped in BaseResponseBodyConverter, and request bodies are delegated
 * to a stock GsonConverterFactory built on the same Gson.
 */
package com.dravonex.base;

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
 * Gson converters whose responses go through BaseResponseBodyConverter, so a code other than 200
 * arrives as a BaseException; request bodies are plain Gson JSON.
 */
public class BaseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static BaseConverterFactory create() {
        return new BaseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so Retrofit never consults a
        // converter factory added after this one for responses.
        return new BaseResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new GsonConverterFactory is made on each call, but it wraps the shared gson, so
        // requests and responses use the same settings.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
