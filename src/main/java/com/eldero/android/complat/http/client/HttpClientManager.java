package com.eldero.android.complat.http.client;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ValueCallback2;
import com.eldero.android.complat.utils.JLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClientManager {
    private static volatile HttpClientManager instance;
    private String baseUrl;

    private HttpClientManager() {
        this.baseUrl = RequestFactory.getBaseUrl();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor())
                .addInterceptor(chain -> userAgentInterceptor(chain))
                .dns(new Ipv4FirstDns())
                .build();
    }

    private static Response userAgentInterceptor(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "appclient")
                .build());
    }

    private OkHttpClient buildProgressClient(ValueCallback2 listener) {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
        HttpLoggingInterceptor progressLogging = loggingInterceptor();
        progressLogging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addNetworkInterceptor(progressInterceptor)
                .addInterceptor(progressLogging)
                .dns(new Ipv4FirstDns())
                .build();
    }

    private static void logMessage(String message) {
        JLog.log("complat_http", message);
    }

    private HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = message -> logMessage(message);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder()
                .client(buildClient())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public Retrofit.Builder newRetrofitBuilder(ValueCallback2 listener) {
        return new Retrofit.Builder()
                .client(buildProgressClient(listener))
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public Retrofit buildRetrofit() {
        return newRetrofitBuilder().build();
    }

    public Retrofit buildRetrofit(ValueCallback2 listener) {
        return newRetrofitBuilder(listener).build();
    }
}
