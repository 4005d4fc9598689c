/*
 * Tests the notification settings screen under Robolectric. It opens the screen from
 * MainActivity's menu and checks that each switch starts from the value PrefUtils holds. It then
 * clicks switches and checks the stored value, the FirebaseMessaging topic set and the latest
 * toast. The two tests differ in the premium state set on the ComDataModel singleton. With no
 * promo and no subscription, the prediction switches show off and refuse to turn on; with a promo
 * or a subscription, they follow the stored values and subscribe or leave the live topics.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingNotifActivityTest {

    /**
     * PrefUtils reads and writes through this application, so a value written here before an
     * activity is built decides what that activity's switch shows.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so this set is fetched once per test and
     * never again; every later contains check expects it to reflect subscribe and unsubscribe
     * calls made after it was taken.
     */
    private final Set<String> topics = FirebaseMessaging.getInstance().getTopics();

    @Test
    public void menuOpensSettingsThatRestoreStoreSubscribeAndRefusePrediction() {
        // Set up fully so that the options menu exists before clickMenuItem is called on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the Singapore switch is written here; the toto and Hongkong keys stay unwritten,
        // and the asserts below expect them to show as on.
        PrefUtils.setSwitchChecked(app, "switch_singapore", false);
        // Leaving the topic first means the contains("4D") check after the click can only pass if
        // the click subscribed it.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("4D");

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_setting));
        // The intent MainActivity started is reused for the build below, so the settings screen is
        // created as that menu item would create it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingNotifActivity.class.getName(), started.getComponent().getClassName());
        SettingNotifActivity s = Robolectric.buildActivity(SettingNotifActivity.class, started).setup().get();

        assertFalse(s.switch_singapore.isChecked());
        assertTrue(s.switch_singapore_toto.isChecked());
        assertTrue(s.switch_hongkong.isChecked());
        // Stored as on, but shown off: no subscription and no promo.
        assertFalse(s.switch_prediction_singapore.isChecked());
        assertFalse(s.switch_prediction_hongkong.isChecked());

        // Each click flips the switch. Singapore goes from off to on and subscribes "4D" with its
        // toast. Toto and Hongkong go from on to off, and their topics are expected to be absent.
        s.switch_singapore.performClick();
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_singapore"));
        assertTrue(topics.contains("4D"));
        assertEquals("Singapore 4D Notification is Live", ShadowToast.getTextOfLatestToast());
        s.switch_singapore_toto.performClick();
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_singapore_toto"));
        assertFalse(topics.contains("singapore_toto"));
        s.switch_hongkong.performClick();
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_hongkong"));
        assertFalse(topics.contains("hongkong_4d"));

        // Without promo or subscription, the click is refused. The switch stays unchecked and the
        // stored value reads false afterwards, not the on value it was shown to hold before.
        s.switch_prediction_singapore.performClick();
        assertEquals("Please Buy Live Prediction First!", ShadowToast.getTextOfLatestToast());
        assertFalse(s.switch_prediction_singapore.isChecked());
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_prediction_singapore"));
        s.switch_prediction_hongkong.performClick();
        assertFalse(s.switch_prediction_hongkong.isChecked());
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        // Neither live topic may have been subscribed by the refused clicks.
        assertFalse(topics.contains("live_prediction") || topics.contains("live_prediction_hongkong"));

        // The next visit shows what was stored.
        SettingNotifActivity again = Robolectric.buildActivity(SettingNotifActivity.class).setup().get();
        // Built without an intent, this fresh screen reads only the stored values, which are the
        // three clicked states above: Singapore on, toto and Hongkong off.
        assertTrue(again.switch_singapore.isChecked());
        assertFalse(again.switch_singapore_toto.isChecked());
        assertFalse(again.switch_hongkong.isChecked());
    }

    @Test
    public void predictionSwitchesWorkForPromoAndForSubscriber() {
        // Promo: stored states are shown and changes (un)subscribe the live topics.
        ComDataModel.getInstance().setmHasPromo(true, 1);
        // Singapore is stored off and Hongkong is left unwritten, so the next two asserts show a
        // stored off and an unset on.
        PrefUtils.setSwitchChecked(app, "switch_prediction_singapore", false);
        SettingNotifActivity s = Robolectric.buildActivity(SettingNotifActivity.class).setup().get();
        assertFalse(s.switch_prediction_singapore.isChecked());
        assertTrue(s.switch_prediction_hongkong.isChecked());
        // Under the promo, the click is accepted. It stores on, subscribes "live_prediction" and
        // shows the live toast.
        s.switch_prediction_singapore.performClick();
        assertTrue(s.switch_prediction_singapore.isChecked());
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_singapore"));
        assertTrue(topics.contains("live_prediction"));
        assertEquals("Live Prediction Singapore 4D Notification is Live", ShadowToast.getTextOfLatestToast());

        // Subscriber without promo.
        ComDataModel.getInstance().setmHasPromo(false, 0);
        ComDataModel.getInstance().changeStateSubscribed(true, true);
        // Rebuilt so that the switches are read again under the subscriber state. Singapore is now
        // on because of the click made under the promo above.
        s = Robolectric.buildActivity(SettingNotifActivity.class).setup().get();
        assertTrue(s.switch_prediction_singapore.isChecked());
        assertTrue(s.switch_prediction_hongkong.isChecked());
        // Two clicks on the Hongkong prediction switch. The first turns it off with the disable
        // toast; the second stores it on again and subscribes "live_prediction_hongkong".
        s.switch_prediction_hongkong.performClick();
        assertFalse(s.switch_prediction_hongkong.isChecked());
        assertFalse(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        assertEquals("Disable Live Prediction Hongkong 4D Notification", ShadowToast.getTextOfLatestToast());
        s.switch_prediction_hongkong.performClick();
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        assertTrue(topics.contains("live_prediction_hongkong"));
    }
}
