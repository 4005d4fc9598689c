/*
 * Returns a device identifier string. On Android 10 (API level Q) and above it reads the
 * ANDROID_ID secure setting; below that it uses the telephony device id, and falls back to
 * ANDROID_ID when that id is null.
 */
package com.syrevan.live4dprediction.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class UniqueDeviceUtil {
    public static String getDeviceId(Context context) {
        String deviceId;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony id is read once for this null check and again for the assignment.
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        return deviceId;
    }
}
