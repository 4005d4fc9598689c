/*
 * Robolectric tests of the reward video flow opened from CountryActivity's live prediction tile.
 * openRewardDialog walks a tap through the free dialog to the RewardVideoDialogFragment tagged
 * "reward", and watchVideo presses its watch button and idles. After the third video the first
 * test expects the counter hidden, the coupon image and the promo flag set in ComDataModel. It
 * also expects a backend expiry at the next local midnight, both live topics subscribed, and a
 * daily alarm for DailyRewardReset. An upload refused with an error status must leave no promo,
 * and a premium config value of false must hide the banner.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.fragments.FreeDialogFragment;
import com.syrevan.live4dprediction.fragments.RewardVideoDialogFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.network.config.manager.ConfigManager;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;
import com.syrevan.live4dprediction.services.DailyRewardReset;
import com.syrevan.live4dprediction.util.AdsRewardPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Three watched reward videos unlock the live predictions for the day. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * One id shared by the tests that record a phone, so its expiry can be looked up on the
     * backend afterwards.
     */
    private static final String PHONE = "t2-reward-video-phone";

    /** The Singapore menu's live tile tapped by a non-subscriber, then the free dialog's Watch video. */
    private static View openRewardDialog() {
        // The Intent names no component; buildActivity fills in CountryActivity, and "page" 0
        // shows the Singapore tab.
        FragmentActivity country = Robolectric.buildActivity(CountryActivity.class,
                new Intent().putExtra("page", 0)).setup().get();
        for (Fragment fragment : country.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SingaporeFragment) {
                fragment.getView().findViewById(R.id.img_live_prediciton).performClick();
                // Idling after each click lets the dialog fragment transactions commit before they
                // are looked up.
                AppHost.idle();
                FragmentManager children = fragment.getChildFragmentManager();
                // The free dialog is shown through the Singapore fragment's child manager under
                // its simple class name, while the reward dialog below is found in the activity's
                // manager under "reward".
                FreeDialogFragment free = (FreeDialogFragment) children.findFragmentByTag(FreeDialogFragment.class.getSimpleName());
                free.getView().findViewById(R.id.btn_watch).performClick();
                AppHost.idle();
            }
        }
        Fragment reward = country.getSupportFragmentManager().findFragmentByTag("reward");
        assertTrue(reward instanceof RewardVideoDialogFragment);
        return reward.getView();
    }

    private static void watchVideo(View dialog) {
        dialog.findViewById(R.id.btn_watch_now).performClick();
        // Idling lets the ad callbacks and the count update run before the caller checks.
        AppHost.idle();
    }

    @Test
    public void threeWatchedVideosGiveTheDaysPromo() {
        Context app = RuntimeEnvironment.getApplication();
        AdsRewardPref.recordPhoneId(app, PHONE); // as MainActivity records it at start
        View dialog = openRewardDialog();
        TextView count = dialog.findViewById(R.id.tv_num);
        // Starts at three videos left; each watch lowers the count and toasts the number still
        // needed.
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adView).getVisibility());

        watchVideo(dialog);
        assertEquals("2", count.getText().toString());
        assertEquals("2 Again", ShadowToast.getTextOfLatestToast());
        watchVideo(dialog);
        assertEquals("1", count.getText().toString());
        assertEquals("1 Again", ShadowToast.getTextOfLatestToast());
        // Two videos are not enough: the promo flag stays off until the third.
        assertFalse(ComDataModel.getInstance().getHasPromo());

        watchVideo(dialog);
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(R.drawable.coupon_fix,
                shadowOf(((ImageView) dialog.findViewById(R.id.img_box)).getDrawable()).getCreatedFromResId());

        // Start of tomorrow in local time. For example, at 15:30 on the 10th, adding a day and
        // zeroing the time gives 00:00:00.000 on the 11th, the expected expiry and alarm time.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // updateState uploads twice: both answers, each logged, arrive before the next test.
        AppHost.waitFor(() -> ShadowLog.getLogsForTag("Upload").stream().filter(l -> !l.msg.startsWith("Expired")).count() == 2);
        assertTrue(ComDataModel.getInstance().getHasPromo());
        assertEquals(Long.valueOf(midnight.getTimeInMillis()), AppHost.backend().phoneExpiry(PHONE));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("live_prediction"));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("live_prediction_hongkong"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm must fire at that midnight, repeat once a day, and carry a
        // PendingIntent aimed at DailyRewardReset.
        ShadowAlarmManager.ScheduledAlarm reset = alarms.getNextScheduledAlarm();
        assertEquals(midnight.getTimeInMillis(), reset.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, reset.getIntervalMs());
        assertEquals(DailyRewardReset.class.getName(),
                shadowOf(reset.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void deviceUploadAnsweredWithAnErrorStatusGivesNoPromo() {
        AdsRewardPref.recordPhoneId(RuntimeEnvironment.getApplication(), PHONE);
        // Points later calls at a path the backend answers with an error status.
        BannerAndPopupTest.console(AppHost.backend().baseUrl() + "missing/");
        View dialog = openRewardDialog();
        for (int i = 0; i < 3; i++) watchVideo(dialog);
        // Waiting for both Error lines puts the promo and topic checks after the two refusals.
        AppHost.waitFor(() -> ShadowLog.getLogsForTag("Error").size() == 2); // both uploads refused
        assertFalse(ComDataModel.getInstance().getHasPromo());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("live_prediction"));
    }

    @Test
    public void bannerShowsOnlyWhenTheConfigsPremiumIsTrue() {
        // Set before synchronize so the configuration reads the premium key as false, and cleared
        // in finally so later tests see its usual value.
        System.setProperty("remoteconfig.KEY_PREMIUM", "false");
        try {
            // The sync result is not needed; idling afterwards lets it finish before the dialog is
            // opened.
            ConfigurationManager.getInstance().getConfiguration().synchronize(new ConfigManager.OnSynchronizedListener() {
                @Override
                public void onSyncSuccess() {
                }

                @Override
                public void onSyncError() {
                }
            });
            AppHost.idle();
            assertEquals(View.GONE, openRewardDialog().findViewById(R.id.adView).getVisibility());
        } finally {
            System.clearProperty("remoteconfig.KEY_PREMIUM");
        }
    }
}
