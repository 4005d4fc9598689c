package com.syrevan.live4dprediction.network.config;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Retrofit for the ads calls (popup, banners): the same backend, at the remote config's base url,
 * as RetrofitBuilder's.
 */
public class BillingBuilder {

    public static Retrofit builder(Context context) {
        return RetrofitBuilder.builder(context);
    }
}
