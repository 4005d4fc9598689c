/*
 * Checks the daily reset alarm. rewardDay sets up a day with three rewarded videos, both
 * prediction switches on and both live topics subscribed. fireAlarm schedules the reset, then
 * sends the next scheduled alarm's PendingIntent so the broadcast goes through the receiver the
 * manifest declares. Afterwards three rewards must be left again; the switches and topics are
 * cleared only when the user is not subscribed.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.services.DailyRewardReset;
import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardResetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<String> topics = FirebaseMessaging.getInstance().getTopics();

    @Test
    public void alarmClearsRewardsAndNonSubscribersPrediction() throws Exception {
        rewardDay();
        fireAlarm();
        // Three increments used up the day's count; after the reset, three are left again.
        assertEquals(3, (int) AdsRewardPref.getCountLeft(app));
        // A non-subscriber loses the prediction switches that the rewarded videos had turned on.
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_prediction_singapore"));
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        assertFalse(topics.contains("live_prediction") || topics.contains("live_prediction_hongkong"));
    }

    @Test
    public void alarmKeepsSubscribersPrediction() throws Exception {
        // The subscription flag is stored before the day and the alarm, so the reset sees it.
        AdsRewardPref.setSubscribed(app, true);
        rewardDay();
        fireAlarm();
        assertEquals(3, (int) AdsRewardPref.getCountLeft(app));
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_singapore"));
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        assertTrue(topics.containsAll(Arrays.asList("live_prediction", "live_prediction_hongkong")));
    }

    /** A day of three watched videos that turned the prediction switches and topics on. */
    private void rewardDay() {
        // Each increment stands for one watched video; three make a full day.
        for (int i = 0; i < 3; i++) AdsRewardPref.incrementCount(app);
        PrefUtils.setSwitchChecked(app, "switch_prediction_singapore", true);
        PrefUtils.setSwitchChecked(app, "switch_prediction_hongkong", true);
        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
    }

    /** The daily alarm goes off: its broadcast reaches the manifest's receiver. */
    private void fireAlarm() throws Exception {
        // Schedules the alarm the same way the app does; nothing is sent until the shadow's alarm
        // fires below.
        DailyRewardReset.resetDaily(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent delivers the broadcast; idling lets the receiver run
        // before the asserts.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.idle();
    }
}
