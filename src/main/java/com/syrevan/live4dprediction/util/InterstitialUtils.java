/*
 * Throttles interstitial ads with a counter stored under "count" in the "ads_count" preferences
 * file. Each getAvailableAds call both answers and advances the counter, so it should be called
 * once per chance to show an ad.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class InterstitialUtils {
    private static final String FILE_NAME = "ads_count";
    private static final String TAG = "InterstitialUtils";

    /**
     * Traced from a stored 0: it shows and stores 1. Then 1 becomes 2 and 2 becomes 3 without
     * showing, and 3 resets to 0 without showing. So one call in four returns true, starting with
     * the very first.
     */
    public static boolean getAvailableAds(Context context) {
        boolean showAds;
        int count = getAdsCount(context);

        if (count == 0) {
            showAds = true;
            incrementCount(context);
        } else {
            showAds = false;
            // Resetting rather than incrementing at 3 closes the cycle; any stored value above 3
            // also lands here and resets to 0.
            if (count >= 3) {
                resetCount(context);
            } else {
                incrementCount(context);
            }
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
