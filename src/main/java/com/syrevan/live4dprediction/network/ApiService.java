/*
 * Lets screens start a backend call with one method and get the answer through a Retrofit
 * Callback. Each method builds a fresh Call from ApiInterface and enqueues it at once. The request
 * then runs off the main thread, and the callback fires on the main executor set in
 * RetrofitBuilder.
 */
package com.syrevan.live4dprediction.network;

import android.content.Context;

import com.syrevan.live4dprediction.model.PayloadRegistration;
import com.syrevan.live4dprediction.model.PhoneId;
import com.syrevan.live4dprediction.model.PurchaseInfo;
import com.syrevan.live4dprediction.model.Result;
import com.syrevan.live4dprediction.network.config.RetrofitBuilder;

import retrofit2.Callback;

/**
 * Starts the backend calls the screens make and hands each answer to the caller's callback, on
 * the main thread.
 */
public class ApiService {

    /**
     * Built once per ApiService. The base url is read from the remote configuration when this
     * instance is constructed, so this instance does not see a later change of that url.
     */
    private ApiInterface mApiInterface;

    public ApiService(Context context) {
        mApiInterface = RetrofitBuilder.builder(context).create(ApiInterface.class);
    }

    /**
     * enqueue returns immediately. A Retrofit Call can be enqueued only once, which is why each
     * invocation builds a new Call.
     */
    public void takeResult(String lang, Callback<Result> callback) {
        mApiInterface.result(lang).enqueue(callback);
    }

    public void takeLastResult(String hari, String lang, Callback<Result> callback) {
        mApiInterface.lastResult(hari, lang).enqueue(callback);
    }

    public void takeResultHongkong(String lang, Callback<Result> callback) {
        mApiInterface.resultHongkong(lang).enqueue(callback);
    }

    public void takeLastResultHongkong(String hari, String lang, Callback<Result> callback) {
        mApiInterface.lastResultHongkong(hari, lang).enqueue(callback);
    }

    public void getPayload(String orderId, Callback<PurchaseInfo> callback) {
        mApiInterface.getPayload(orderId).enqueue(callback);
    }

    public void savePayload(String email, String orderId, String sku, long time, String payload,
                            Callback<PayloadRegistration> callback) {
        mApiInterface.savePayload(email, orderId, sku, time, payload).enqueue(callback);
    }

    public void getInstalledTime(String phoneId, Callback<PhoneId> callback) {
        mApiInterface.getInstalledTime(phoneId).enqueue(callback);
    }

    public void postDeviceId(String phoneId, String installedTime, Callback<PhoneId> callback) {
        mApiInterface.postDeviceId(phoneId, installedTime).enqueue(callback);
    }
}
