/*
 * Checks that the backend's banner images and MainActivity's centre popup show up and, when
 * tapped, start an ACTION_VIEW intent for the URL the backend served. The tests run under
 * Robolectric against the shared stub backend that AppHost exposes. assertShowsAndOpens is the
 * common check: it waits for the downloaded image, checks visibility, taps, then reads the started
 * intent. console points the remote config at another backend and syncs it. The slot test starts
 * its own StubBackend and points the config back at AppHost's backend in finally, because the
 * system property and the config singleton outlive the test.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.network.config.manager.ConfigManager;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.StubBackend;

/** Banners and MainActivity's centre popup: the backend's ads on screen. */
@RunWith(RobolectricTestRunner.class)
public class BannerAndPopupTest {

    /** Waits for the image the backend served, then taps it: it must open url. */
    static void assertShowsAndOpens(View ad, ImageView image, String url) {
        // The drawable is set only once the image download and decode have finished, so waiting
        // for it means the backend has answered.
        AppHost.waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, ad.getVisibility());
        image.performClick();
        // This reads the application-wide record of started intents, so the check holds whatever
        // context the view used to start the browser.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    /**
     * Each banner layout holds its picture under the same id, so one lookup serves every slot.
     */
    static ImageView bannerImage(View banner) {
        return banner.findViewById(R.id.img_banner);
    }

    /** Points the remote config console at url and syncs, as the app does at start. */
    static void console(String url) {
        // A null url removes the override rather than storing a null value.
        if (url == null) System.clearProperty("remoteconfig.KEY_URL");
        else System.setProperty("remoteconfig.KEY_URL", url);
        // The sync runs with the new property already in place; an error callback fails the test
        // at once.
        ConfigurationManager.getInstance().getConfiguration().synchronize(new ConfigManager.OnSynchronizedListener() {
            @Override
            public void onSyncSuccess() {
            }

            @Override
            public void onSyncError() {
                throw new AssertionError("sync failed");
            }
        });
        // The sync finishes on the main looper, so it must be idled before later screens read the
        // new config.
        AppHost.idle();
    }

    @Test
    public void mainBannerShowsServerImageAndOpensItsUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Slot 1 is the main screen's banner on the shared backend.
        assertShowsAndOpens(main.bannerAds, bannerImage(main.bannerAds), "https://ads.example/slot/1");
    }

    @Test
    public void unknownSlotHidesOnlyItsBanner() throws Exception {
        // A separate backend lets this test drop banners without changing what other tests get
        // from the shared one.
        StubBackend own = StubBackend.start(0);
        // With slots 1 and 4 gone, the main banner and the Singapore page's middle banner must
        // hide, while the top banner (slot 2) still shows.
        own.removeBanner(1);
        own.removeBanner(4);
        try {
            console(own.baseUrl());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHost.waitFor(() -> main.bannerAds.getVisibility() == View.GONE);

            CountryActivity country = Robolectric.buildActivity(CountryActivity.class,
                    new Intent().putExtra("page", 0)).setup().get();
            View page = null;
            // Page 0 of the country screen is Singapore; its view is found among the activity's
            // fragments.
            for (Fragment f : country.getSupportFragmentManager().getFragments()) {
                if (f instanceof SingaporeFragment) page = f.getView();
            }
            View mid = page.findViewById(R.id.banner_ads_mid);
            AppHost.waitFor(() -> mid.getVisibility() == View.GONE);
            View top = page.findViewById(R.id.banner_ads);
            assertShowsAndOpens(top, bannerImage(top), "https://ads.example/slot/2");
        } finally {
            // Point the config back at the shared backend before stopping this one, so later tests
            // sync against a live server.
            console(AppHost.backend().baseUrl());
            own.stop();
        }
    }

    @Test
    public void centrePopupShowsOnlyWithStatusTrue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup view is both the container and the tapped image.
        assertShowsAndOpens(main.adsCenter, main.adsCenter, "https://ads.example/popup");

        // The status is restored in finally so a failure here cannot leave later tests without a
        // popup.
        AppHost.backend().setPopupStatus(false);
        try {
            // Clearing the log means the wait below only matches the line from the new activity.
            ShadowLog.reset();
            MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A GONE popup is not proof that the answer has arrived, so the test waits for the
            // "PopupAds: " log line before checking visibility.
            AppHost.waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                    .anyMatch(log -> log.msg.startsWith("PopupAds: ")));
            assertEquals(View.GONE, off.adsCenter.getVisibility());
        } finally {
            AppHost.backend().setPopupStatus(true);
        }
    }
}
