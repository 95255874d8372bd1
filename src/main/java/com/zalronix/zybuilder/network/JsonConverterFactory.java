/*
 * A Retrofit converter factory that parses every response body into the service method's declared
 * type. It uses one Gson instance shared by all converters it hands out.
 */
package com.zalronix.zybuilder.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a JSON reply body into the type the service method declares.
 */
public class JsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // A converter is returned for any type and never null. Retrofit therefore never asks a
        // later converter factory to read a response body.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // try-with-resources closes the body's reader even when parsing throws. The
                // IOException then reaches Retrofit's caller.
                try (Reader reader = value.charStream()) {
                    return gson.getAdapter(TypeToken.get(type)).fromJson(reader);
                }
            }
        };
    }
}
