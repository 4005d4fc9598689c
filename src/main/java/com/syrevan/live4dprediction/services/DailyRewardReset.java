/*
 * Clears the daily reward-video count with an alarm. resetDaily registers an inexact repeating
 * alarm that first fires at the next midnight and broadcasts to this receiver. onReceive zeroes
 * the count in AdsRewardPref. For users not marked subscribed, it also turns off both prediction
 * switches and unsubscribes from the two prediction messaging topics.
 */
package com.syrevan.live4dprediction.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.PrefUtils;

import java.util.Calendar;

public class DailyRewardReset extends BroadcastReceiver {
    private static final String TAG = "DailyRewardReset";

    public static void resetDaily(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The target, request code 0 and flags are the same on every call, so repeated calls get
        // an equal PendingIntent and the alarm is replaced rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyRewardReset.class), 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Setting HOUR_OF_DAY to 24 rolls the lenient calendar forward to 00:00 of the next day;
        // for example, 15:30 on any day becomes the midnight that starts the following day.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Log.d(TAG, "Expired date is : " + calendar.getTime());

        // Inexact repeating delivery may drift from midnight; RTC_WAKEUP wakes the device to
        // deliver it, and it repeats about every day afterwards.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        Log.d(TAG, "Start: Reset Daily");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // set count for reward back to zero
        AdsRewardPref.resetCount(context);

        // Subscribed users keep their switches and topic subscriptions; the count reset above
        // applies to everyone.
        if (!AdsRewardPref.isSubscribe(context)) {
            PrefUtils.setSwitchChecked(context, PrefUtils.PREF_SWITCH_PREDICTION_SINGAPORE, false);
            PrefUtils.setSwitchChecked(context, PrefUtils.PREF_SWITCH_PREDICTION_HONGKONG, false);

            FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction_hongkong");
        }
        Log.d(TAG, "Success: Reset Daily");
    }
}
