package com.eldero.android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StatisticsApi {
    @GET
    Observable<String> uploadStatistics(
            @Url String url,
            @Query("key") String key,
            @Query("secret") String secret,
            @Query("statisticsType") int statisticsType,
            @Query("uuid") String uuid,
            @Query("region") String region,
            @Query("terminalType") String terminalType,
            @Query("netWork") String netWork,
            @Query("networkoperators") String networkoperators,
            @Query("channel") String channel,
            @Query("isPreview") String isPreview,
            @Query("pageNumber") int pageNumber,
            @Query("starttime") long starttime,
            @Query("endtime") long endtime,
            @Query("errorType") int errorType,
            @Query("errorTime") long errorTime,
            @Query("errorReason") String errorReason,
            @Query("udid") String udid,
            @Query("uniquecode") String uniquecode,
            @Query("tokenuuid") String tokenuuid
    );

    @GET
    Observable<String> validateApp(
            @Url String url,
            @Query("appUrl") String appUrl,
            @Query("udid") String udid,
            @Query("uniquecode") String uniquecode,
            @Query("tokenuuid") String tokenuuid
    );
}
