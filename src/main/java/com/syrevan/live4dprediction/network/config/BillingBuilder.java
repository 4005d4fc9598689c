package com.syrevan.live4dprediction.network.config;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ads calls (popup, banners) at the remote config's base url. Callbacks run on
 * the main thread.
 */
public class BillingBuilder {

    public static Retrofit builder(Context context) {
        return new Retrofit.Builder()
                .baseUrl(ConfigurationManager.getInstance().getConfiguration().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
