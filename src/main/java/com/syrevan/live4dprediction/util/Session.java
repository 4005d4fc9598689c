/*
 * Keeps three click counters in the private "live-4d-hijau" preferences file, one per key
 * constant. Each setter reads the current value, adds one and commits synchronously. Each getter
 * returns 0 when its key is unset.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    private static final String PREF_NAME = "live-4d-hijau";
    public static final String KEY_COUNT_COMPARE = "count_compare";
    public static final String KEY_COUNT_LAST_SG = "count_last_sg";
    public static final String KEY_COUNT_LAST_HK = "count_last_hk";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public Session(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created per Session and reused by every setter, and each commit writes all
        // of the editor's pending changes.
        editor = pref.edit();
    }

    public void setClickCountCompare() {
        // For example, a stored 4 becomes 5; commit blocks until the value is written.
        int count = getClickCountCompare();
        count++;
        editor.putInt(KEY_COUNT_COMPARE, count);
        editor.commit();
    }

    public int getClickCountCompare() {
        return pref.getInt(KEY_COUNT_COMPARE, 0);
    }

    public void setClickCountLastSg() {
        int count = getClickCountLastSg();
        count++;
        editor.putInt(KEY_COUNT_LAST_SG, count);
        editor.commit();
    }

    public int getClickCountLastSg() {
        return pref.getInt(KEY_COUNT_LAST_SG, 0);
    }

    public void setClickCountLastHk() {
        int count = getClickCountLastHk();
        count++;
        editor.putInt(KEY_COUNT_LAST_HK, count);
        editor.commit();
    }

    public int getClickCountLastHk() {
        return pref.getInt(KEY_COUNT_LAST_HK, 0);
    }
}
