/*
 * Declares the backend's HTTP calls as Retrofit methods. Each method returns an unstarted Call
 * that the caller must enqueue or execute, and Gson turns the JSON answer into Result, Prediction,
 * PurchaseInfo, PayloadRegistration or PhoneId. The two games have parallel paths: the Hongkong
 * ones sit under a hongkong/ prefix. GET calls carry their arguments as query parameters, and the
 * two POST calls send form-encoded fields.
 */
package com.syrevan.live4dprediction.network;

import com.syrevan.live4dprediction.model.PayloadRegistration;
import com.syrevan.live4dprediction.model.PhoneId;
import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.model.PurchaseInfo;
import com.syrevan.live4dprediction.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend. Paths are relative to the configured base url. A null query value (lang is
 * often unset) is left out of the request.
 */
public interface ApiInterface {

    @GET("result")
    Call<Result> result(@Query("lang") String lang);

    @GET("result/last")
    Call<Result> lastResult(@Query("hari") String hari, @Query("lang") String lang);

    /**
     * Expects a JSON array and parses it into a list, while the single-result calls above expect
     * one JSON object.
     */
    @GET("result/past")
    Call<List<Result>> pastResult(@Query("lang") String lang);

    @GET("hongkong/result")
    Call<Result> resultHongkong(@Query("lang") String lang);

    @GET("hongkong/result/last")
    Call<Result> lastResultHongkong(@Query("hari") String hari, @Query("lang") String lang);

    @GET("hongkong/result/past")
    Call<List<Result>> pastResultHongkong(@Query("lang") String lang);

    @GET("prediction/free")
    Call<List<Prediction>> freePrediction();

    @GET("hongkong/prediction/free")
    Call<List<Prediction>> freePredictionHongkong();

    @GET("prediction/past")
    Call<List<Prediction>> pastPrediction();

    @GET("hongkong/prediction/past")
    Call<List<Prediction>> pastPredictionHongkong();

    /**
     * date is sent exactly as the caller formats it, and nothing here checks its form.
     */
    @GET("prediction")
    Call<Prediction> prediction(@Query("date") String date);

    @GET("prediction/last")
    Call<Prediction> lastPrediction();

    @GET("hongkong/prediction")
    Call<Prediction> predictionHongkong(@Query("date") String date);

    @GET("hongkong/prediction/last")
    Call<Prediction> lastPredictionHongkong();

    @GET("payload")
    Call<PurchaseInfo> getPayload(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("payload")
    Call<PayloadRegistration> savePayload(@Field("email") String email,
                                          @Field("order_id") String orderId,
                                          @Field("sku") String sku,
                                          @Field("time") long time,
                                          @Field("payload") String payload);

    /**
     * The GET and the POST share the phone path and are told apart only by HTTP method. The GET
     * reads the install time stored for a phone_id, and the POST registers one.
     */
    @GET("phone")
    Call<PhoneId> getInstalledTime(@Query("phone_id") String phoneId);

    @FormUrlEncoded
    @POST("phone")
    Call<PhoneId> postDeviceId(@Field("phone_id") String phoneId,
                               @Field("installed_time") String installedTime);
}
