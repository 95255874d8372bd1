package com.zalronix.zybuilder.network;

import d.af;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Wraps the converter that retrofit.a picks next for the same type and annotations.
 */
public class NullSafeResponseConverterFactory extends e.e_2.a_2 {
    @Override
    public e.e_2<af, ?> a(Type type, final Annotation[] annotations, e.n retrofit) {
        final e.e_2<af, ?> delegate = retrofit.a(this, type, annotations);
        return new e.e_2<af, Object>() {
            @Override
            public Object b(af value) throws IOException {
                // When value.b() is 0, the delegate is never invoked and null is returned.
                return value.b() == 0 ? null : delegate.b(value);
            }
        };
    }
}
