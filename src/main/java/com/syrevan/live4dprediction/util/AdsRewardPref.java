/*
 * Stores reward-video progress, a subscribed flag and a recorded id in the private "ads_count"
 * preferences file, which InterstitialUtils also uses under its own "count" key. incrementCount
 * and resetCount move the "video" counter, and getOneDayPremiumValid and getCountLeft compare that
 * counter against three. Writes use apply, so they reach memory at once and disk later.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsRewardPref {
    private static final String FILE_NAME = "ads_count";
    private static final String TAG = "AdsRewardPref";

    public static void setSubscribed(Context context, Boolean bool) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The subscribed flag is kept under this fixed key, and isSubscribe reads the same key.
        editor.putBoolean("X6RgzCXb", bool);
        editor.apply();
    }

    public static Boolean isSubscribe(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        // Returns false when nothing has been stored.
        return sharedPreferences.getBoolean("X6RgzCXb", false);
    }

    public static void recordPhoneId(Context context, String id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("id", id);
        editor.apply();
    }

    public static String getPhoneId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        // Returns an empty string when no id has been recorded.
        return sharedPreferences.getString("id", "");
    }

    private static Integer getCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        return sharedPreferences.getInt("video", 0);
    }

    /**
     * Becomes true at the third increment since the last reset: 0, 1 and 2 give false, and 3 or
     * more give true.
     */
    public static boolean getOneDayPremiumValid(Context context) {
        return getCount(context) >= 3;
    }

    public static Integer getCountLeft(Context context) {
        // The result is not clamped; for example, a count of 1 gives 2, and a count of 4 gives -1.
        return 3 - getCount(context);
    }

    public static void incrementCount(Context context) {
        // getCount is read first, so a stored 2 becomes 3, which makes getOneDayPremiumValid true.
        int count = getCount(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("video", count + 1);
        editor.apply();
    }

    public static void resetCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("video", 0);
        editor.apply();
    }
}
