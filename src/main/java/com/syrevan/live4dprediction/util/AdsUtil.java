package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.syrevan.live4dprediction.R;

/**
 * Process-wide singleton holding one interstitial ad that is kept loading: it is loaded when the
 * instance is made and loaded again each time it was shown and closed.
 */
public class AdsUtil {
    private static AdsUtil mInstance;
    private static final String TAG = "AdsUtil";

    private InterstitialAd mInterstitialAd;

    private AdsUtil(Context context) {
        // The application context, because the ad outlives the screen that made the instance.
        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(context.getString(R.string.intersitial_ad));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(TAG, "Interstitial closed, loading the next one");
                load();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Interstitial failed to load: " + adError);
            }
        });
        load();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static AdsUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdsUtil(context);
        }
        return mInstance;
    }

    private void load() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial if one is loaded; the next one is loaded once it is closed. Without a
     * loaded ad nothing is shown and a new load starts.
     */
    public void showAds() {
        if (mInterstitialAd.isLoaded()) {
            Log.d(TAG, "Showing interstitial");
            mInterstitialAd.show();
        } else {
            Log.d(TAG, "Interstitial not loaded yet");
            load();
        }
    }
}
