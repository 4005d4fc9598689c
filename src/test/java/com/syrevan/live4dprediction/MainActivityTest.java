/*
 * Checks the main screen. The launcher intent must resolve to MainActivity; a start shows the
 * backend's popup and banner, both country tiles and the template view, and subscribes three
 * topics. First-run work is done once: the install time is stored and the topics are subscribed,
 * and a later start with a stored install time repeats neither. Each tile opens CountryActivity on
 * its page, with its title, and exactly one fragment carries the visible hint.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.fragments.HongkongFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.util.PrefUtils;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainScreenWithBackendBannerAndPopup() {
        // This asks the package manager for the launcher intent declared in the manifest, so the
        // test fails if the launcher entry moves.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrevan.live4dprediction");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Both ads come from the backend, so the test waits for them before checking the views
        // that appear right away.
        AppHost.waitFor(() -> activity.adsCenter.getVisibility() == View.VISIBLE
                && activity.bannerAds.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.img_pools.getVisibility());
        assertEquals(View.VISIBLE, activity.img_hongkong.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        assertTrue(FirebaseMessaging.getInstance().getTopics()
                .containsAll(new HashSet<>(Arrays.asList("4D", "hongkong_4d", "singapore_toto"))));
    }

    @Test
    public void firstRunWorkIsDoneOnceOnly() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The time taken before the start and the time taken after it bracket the stored install
        // time.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();
        long installed = PrefUtils.getInstalledTime(app, "installed_time");
        assertTrue(installed >= before && installed <= System.currentTimeMillis());
        assertTrue(FirebaseMessaging.getInstance().getTopics()
                .containsAll(Arrays.asList("4D", "hongkong_4d", "singapore_toto")));

        // The user turns off Singapore 4D; the next start must not subscribe it again.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("4D");
        // With a distinct stored value in place, the next start counts as a later run: the value
        // must survive and 4D must stay off.
        PrefUtils.setInstalledTime(app, "installed_time", 1L);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("4D"));
        assertEquals(1L, PrefUtils.getInstalledTime(app, "installed_time"));
    }

    @Test
    public void tilesOpenCountryScreenOnTheirPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.img_pools.performClick();
        assertCountryPage(shadowOf(main).getNextStartedActivity(), 0, "Singapore", SingaporeFragment.class);
        main.img_hongkong.performClick();
        assertCountryPage(shadowOf(main).getNextStartedActivity(), 1, "Hongkong", HongkongFragment.class);
    }

    private static void assertCountryPage(Intent started, int page, String title, Class<?> fragment) {
        assertEquals(CountryActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing page extra fail instead of passing as page 0.
        assertEquals(page, started.getIntExtra("page", -1));
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, started).setup().get();
        ViewPager pager = country.findViewById(R.id.pager_country);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(title, country.getSupportActionBar().getTitle().toString());
        // The page the user sees is the one whose fragment has the visible hint.
        int shown = 0;
        for (androidx.fragment.app.Fragment f : country.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                assertEquals(fragment, f.getClass());
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
