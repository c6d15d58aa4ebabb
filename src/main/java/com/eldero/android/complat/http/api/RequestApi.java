package com.eldero.android.complat.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestApi {

    @GET
    Observable<String> getQuery(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<String> upload(@Url String url, @Part List<MultipartBody.Part> parts);

    @GET
    @Streaming
    @Headers("Accept-Encoding: identity")
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, String> params);
}
