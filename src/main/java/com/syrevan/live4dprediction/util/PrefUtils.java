/*
 * Reads and writes the app's default SharedPreferences under the key constants declared here.
 * Every write uses commit, so it blocks until the value is on disk, unlike the apply used by the
 * ad preference helpers. The switch and first-run getters default to true, so an unset key reads
 * as enabled or as a first run.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
    public static final String PREF_INSTALLED_TIME = "installed_time";
    public static final String PREF_FIRST_PROMO = "first_promo";
    public static final String PREF_SWITCH_SINGAPORE = "switch_singapore";
    public static final String PREF_SWITCH_SINGAPORE_TOTO = "switch_singapore_toto";
    public static final String PREF_SWITCH_HONGKONG = "switch_hongkong";
    public static final String LANG = "LANG";

    /**
     * DailyRewardReset also turns off these two switches each day for users not marked subscribed.
     */
    public static final String PREF_SWITCH_PREDICTION_SINGAPORE = "switch_prediction_singapore";
    public static final String PREF_SWITCH_PREDICTION_HONGKONG = "switch_prediction_hongkong";

    public static final String PREF_FIRSTRUN = "firstrun";
    public static final String PREF_FIRSTBUY = "firstbuy";

    public static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String prefName, String value) {
        getSharedPreference(context).edit().putString(prefName, value).commit();
    }

    public static String getString(Context context, String prefName) {
        // Returns null when the key was never set.
        return getSharedPreference(context).getString(prefName, null);
    }

    public static void setSwitchChecked(Context context, String preference, boolean isChecked) {
        getSharedPreference(context).edit().putBoolean(preference, isChecked).commit();
    }

    public static boolean isSwitchChecked(Context context, String preference) {
        // An unset switch reads as checked, so a feature counts as on until a false value is
        // stored.
        return getSharedPreference(context).getBoolean(preference, true);
    }

    public static boolean getFirstRun(Context context, String preference) {
        // Returns true until setFirstRun stores false for the same key; the caller passes the key,
        // such as PREF_FIRSTRUN or PREF_FIRSTBUY.
        return getSharedPreference(context).getBoolean(preference, true);
    }

    public static void setFirstRun(Context context, String preference) {
        getSharedPreference(context).edit().putBoolean(preference, false).commit();
    }

    public static long getInstalledTime(Context context, String preference) {
        // Returns 0 when no time has been stored.
        return getSharedPreference(context).getLong(preference, 0);
    }

    public static void setInstalledTime(Context context, String preference, long milis) {
        getSharedPreference(context).edit().putLong(preference, milis).commit();
    }
}
