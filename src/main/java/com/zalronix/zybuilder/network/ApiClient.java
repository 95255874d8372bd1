package com.zalronix.zybuilder.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zalronix.zybuilder.common.ZYApiService;

import d.z;

import java.util.concurrent.TimeUnit;

/**
 * apiService and gsonRetrofit are built once and cached. The retrofit field is replaced on each
 * createRetrofit or createDefaultRetrofit call.
 */
public class ApiClient {
    private static final int DEFAULT_READ_TIMEOUT = 20;
    private static final int DEFAULT_TIMEOUT = 20;
    private static ZYApiService apiService;
    private static e.n gsonRetrofit;
    private static e.n retrofit;

    private ApiClient(String baseUrl) {
    }

    /**
     * Builds a new instance on every call, with a different converter setup from getApiService.
     */
    public static ZYApiService createApiService() {
        return createDefaultRetrofit().a(ZYApiService.class);
    }

    public static e.n createRetrofit(String baseUrl) {
        // The callback ignores every message it is given.
        d.b.a_2 httpLoggingInterceptor = new d.b.a_2(new d.b.a_2.b_2() {
            @Override
            public void a(String message) {
            }
        });
        httpLoggingInterceptor.a(d.b.a_2.a_3.BODY);
        retrofit = null;
        // The two 20L values use different units: one is in minutes, the other in seconds.
        z okHttpClient = new z.a_2().a(httpLoggingInterceptor).b(20L, TimeUnit.MINUTES).a(20L, TimeUnit.SECONDS).c();
        retrofit = new e.n.a_2().a(okHttpClient).a(baseUrl).a(new NullSafeResponseConverterFactory()).a(JsonConverterFactory.create()).a(e.a.a.h.a()).a();
        return retrofit;
    }

    /**
     * Only the first caller's baseUrl is used. Later calls return the cached instance whatever URL
     * they pass.
     */
    public static e.n createGsonRetrofit(String baseUrl) {
        if (gsonRetrofit == null) {
            synchronized (ApiClient.class) {
                if (gsonRetrofit == null) {
                    d.b.a_2 httpLoggingInterceptor = new d.b.a_2(new d.b.a_2.b_2() {
                        @Override
                        public void a(String message) {
                        }
                    });
                    httpLoggingInterceptor.a(d.b.a_2.a_3.BODY);
                    z okHttpClient = new z.a_2().a(httpLoggingInterceptor).b(20L, TimeUnit.MINUTES).a(20L, TimeUnit.SECONDS).c();
                    // serializeNulls makes Gson write null fields as JSON null instead of omitting
                    // them.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    gsonRetrofit = new e.n.a_2().a(okHttpClient).a(baseUrl).a(e.b.a.a_2.a(gson)).a(e.a.a.h.a()).a();
                }
            }
        }
        return gsonRetrofit;
    }

    private static e.n createDefaultRetrofit() {
        // The static field always holds the most recently built instance.
        retrofit = null;
        d.b.a_2 httpLoggingInterceptor = new d.b.a_2(new d.b.a_2.b_2() {
            @Override
            public void a(String message) {
            }
        });
        httpLoggingInterceptor.a(d.b.a_2.a_3.BODY);
        z okHttpClient = new z.a_2().a(httpLoggingInterceptor).b(20L, TimeUnit.MINUTES).a(20L, TimeUnit.SECONDS).c();
        retrofit = new e.n.a_2().a(okHttpClient).a("https://api.builder.example/api/").a(new NullSafeResponseConverterFactory()).a(e.b.a.a_2.a()).a(e.a.a.h.a()).a();
        return retrofit;
    }

    /**
     * Built once, on first use.
     */
    public static ZYApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    apiService = createGsonRetrofit("https://api.builder.example/api/").a(ZYApiService.class);
                }
            }
        }
        return apiService;
    }
}
