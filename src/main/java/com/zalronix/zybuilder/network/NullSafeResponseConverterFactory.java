package com.zalronix.zybuilder.network;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Wraps the converter that retrofit.nextResponseBodyConverter picks next for the same type and annotations.
 */
public class NullSafeResponseConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, final Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // When value.contentLength() is 0, the delegate is never invoked and null is returned.
                return value.contentLength() == 0 ? null : delegate.convert(value);
            }
        };
    }
}
