/*
 * Robolectric tests that start MainActivity with a fresh Android id and check what the backend's
 * answer does. A first-seen phone must end up with its id recorded, both live prediction topics
 * subscribed, both notification switches turned back on, and a stored expiry about one day ahead.
 * Each test first calls phone() to give the device an id the backend has not seen, then waits on
 * the shared ComDataModel promo flag before asserting. The second test drives the READ_PHONE_STATE
 * request by hand, feeding the activity a denial and then a grant.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** Unpaid store: the phone's one-day promo that MainActivity asks the backend for at start. */
@RunWith(RobolectricTestRunner.class)
public class PromoStartTest {

    /**
     * Robolectric's application, shared by the helpers for the settings, preferences, permissions
     * and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's id as Android gives it, unique per test so the shared backend has not seen it. */
    private String phone(String name) {
        // The nanoTime suffix keeps ids distinct across tests and runs, so the backend treats each
        // one as first seen.
        String id = "t3-" + name + "-" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
        // The user had switched the live prediction notifications off.
        PrefUtils.setSwitchChecked(app, "switch_prediction_singapore", false);
        PrefUtils.setSwitchChecked(app, "switch_prediction_hongkong", false);
        return id;
    }

    private void assertPromoOn(String id) {
        assertEquals(id, AdsRewardPref.getPhoneId(app));
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        assertTrue(topics.contains("live_prediction") && topics.contains("live_prediction_hongkong"));
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_singapore"));
        assertTrue(PrefUtils.isSwitchChecked(app, "switch_prediction_hongkong"));
        long expiry = AppHost.backend().phoneExpiry(id);
        // The expiry must lie one day (86,400,000 ms) after now, within a one-minute allowance.
        // For example, if the backend stamped it 2 s before this check, the difference is -2,000
        // ms, well inside 60,000 ms.
        assertTrue(Math.abs(expiry - System.currentTimeMillis() - 86_400_000L) < 60_000L);
    }

    @Test
    public void firstSeenPhoneGetsOneDayPromoUntilItsExpiryPasses() {
        // Granting up front lets start-up reach the promo request without a permission prompt,
        // unlike the second test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String id = phone("first");

        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.waitFor(() -> ComDataModel.getInstance().getHasPromo());
        assertPromoOn(id);

        // Next start, after the expiry the backend holds for this phone: no promo, live topics off.
        AppHost.backend().putPhoneExpiry(id, System.currentTimeMillis() - 60_000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.waitFor(() -> !ComDataModel.getInstance().getHasPromo());
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        assertFalse(topics.contains("live_prediction") || topics.contains("live_prediction_hongkong"));
    }

    @Test
    public void withoutPhonePermissionAsksAndTheAnswerDecides() {
        String id = phone("asked");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the activity has actually asked, rather than assuming the request is made
        // during setup.
        AppHost.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        String[] asked = request.requestedPermissions;
        int code = request.requestCode;

        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast());

        // A granted result alone does not change what the shadow application reports, so the
        // permission is granted there too before the result is delivered.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.waitFor(() -> ComDataModel.getInstance().getHasPromo());
        assertPromoOn(id);
    }
}
