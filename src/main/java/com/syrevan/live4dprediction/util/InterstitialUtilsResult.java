/*
 * Alternates interstitial decisions with a counter kept in its own "ads_count_result" preferences
 * file, separate from InterstitialUtils. Like that class, each getAvailableAds call both answers
 * and moves the counter.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class InterstitialUtilsResult {
    private static final String FILE_NAME = "ads_count_result";
    private static final String TAG = "InterstitialUtilsResult";

    /**
     * Traced from a fresh install: 0 gives false and stores 1, then 1 gives true and stores 0.
     * Calls therefore alternate false, true, false, true, and the first call never shows an ad.
     */
    public static boolean getAvailableAds(Context context) {
        boolean showAds;
        int count = getAdsCount(context);

        if (count == 1) {
            showAds = true;
            resetCount(context);
        } else {
            showAds = false;
            incrementCount(context);
        }

        Log.d(TAG, "ShowAds: " + showAds);

        return showAds;
    }

    private static Integer getAdsCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        return sharedPreferences.getInt("count", 0);
    }

    private static void incrementCount(Context context) {
        int count = getAdsCount(context);

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("count", count + 1);
        editor.apply();
    }

    public static void resetCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("count", 0);
        editor.apply();
    }
}
