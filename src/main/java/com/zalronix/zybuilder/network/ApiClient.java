/*
 * Builds Retrofit instances for the API, each over an OkHttp client with a body-level logging
 * interceptor, a 20-second connect timeout, a 20-minute read timeout and RxJava2 call adapters.
 * getApiService hands out one cached ZYApiService backed by the Gson retrofit, which serialises
 * nulls. createApiService and createRetrofit build a fresh client on every call and store it in
 * the shared retrofit field. The two cached fields are filled with double-checked locking on
 * ApiClient.class.
 */
package com.zalronix.zybuilder.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.common.ZYApiService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static final int DEFAULT_READ_TIMEOUT = 20;
    private static final int DEFAULT_TIMEOUT = 20;
    private static ZYApiService apiService;
    /**
     * Set on the first createGsonRetrofit call; later calls return it whatever baseUrl they pass.
     */
    private static Retrofit gsonRetrofit;
    /**
     * Overwritten by every createRetrofit and createDefaultRetrofit call, so it holds only the
     * most recent instance.
     */
    private static Retrofit retrofit;

    private ApiClient(String baseUrl) {
    }

    /**
     * Builds a new Retrofit on each call, unlike getApiService, so each returned service has its
     * own OkHttp client.
     */
    public static ZYApiService createApiService() {
        return createDefaultRetrofit().create(ZYApiService.class);
    }

    public static Retrofit createRetrofit(String baseUrl) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        retrofit = null;
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).readTimeout(20L, TimeUnit.MINUTES).connectTimeout(20L, TimeUnit.SECONDS).build();
        // Retrofit asks converter factories in the order they were added, so
        // NullSafeResponseConverterFactory is consulted before JsonConverterFactory.
        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).addConverterFactory(new NullSafeResponseConverterFactory()).addConverterFactory(JsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit;
    }

    public static Retrofit createGsonRetrofit(String baseUrl) {
        if (gsonRetrofit == null) {
            synchronized (ApiClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                if (gsonRetrofit == null) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                        }
                    });
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).readTimeout(20L, TimeUnit.MINUTES).connectTimeout(20L, TimeUnit.SECONDS).build();
                    // serializeNulls writes null fields into request bodies instead of omitting
                    // them.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    gsonRetrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                }
            }
        }
        return gsonRetrofit;
    }

    private static Retrofit createDefaultRetrofit() {
        retrofit = null;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).readTimeout(20L, TimeUnit.MINUTES).connectTimeout(20L, TimeUnit.SECONDS).build();
        // Same setup as createRetrofit, but fixed to BuildConfig.API_BASE_URL and with Gson's
        // default converter after NullSafeResponseConverterFactory.
        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(BuildConfig.API_BASE_URL).addConverterFactory(new NullSafeResponseConverterFactory()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit;
    }

    public static ZYApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    // Because createGsonRetrofit caches its first result, this service uses
                    // whichever base URL that first call received.
                    apiService = createGsonRetrofit(BuildConfig.API_BASE_URL).create(ZYApiService.class);
                }
            }
        }
        return apiService;
    }
}
