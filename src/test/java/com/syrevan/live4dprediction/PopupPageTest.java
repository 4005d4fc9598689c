/*
 * Checks the popup page of the country screen. When the backend's popup status is true, the pager
 * gains a third page after the two country pages, and tapping its image starts an ACTION_VIEW
 * intent for the popup URL. When the status is false, the pager keeps two pages; the test waits
 * for the "PopupAds: " log line to know the answer arrived, then restores the status for later
 * tests.
 */
package com.syrevan.live4dprediction;

import static com.syrevan.live4dprediction.ResultScreenTest.country;
import static com.syrevan.live4dprediction.ResultScreenTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.syrevan.live4dprediction.fragments.PopupAdsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The popup page: the country menu appends the backend's popup as a page when its status is true. */
@RunWith(RobolectricTestRunner.class)
public class PopupPageTest {

    @Test
    public void popupWithStatusTrueBecomesAPageThatOpensItsUrl() {
        CountryActivity country = country(0);
        ViewPager pager = country.findViewById(R.id.pager_country);
        // Two country pages plus the popup page make 3, and only after the backend answers.
        AppHost.waitFor(() -> pager.getAdapter().getCount() == 3);
        // The pager moves to the popup page before its fragment's image is looked up.
        pager.setCurrentItem(2);
        ImageView popup = fragment(country, PopupAdsFragment.class).getView().findViewById(R.id.img_popup);
        AppHost.waitFor(() -> popup.getDrawable() != null);

        popup.performClick();
        Intent open = shadowOf(country).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://ads.example/popup", open.getDataString());
    }

    @Test
    public void popupWithStatusFalseAddsNoPage() {
        AppHost.backend().setPopupStatus(false);
        try {
            // Clearing the log means the wait only matches this activity's line.
            ShadowLog.reset();
            CountryActivity country = country(1);
            AppHost.waitFor(() -> ShadowLog.getLogsForTag(CountryActivity.TAG).stream()
                    .anyMatch(log -> log.msg.startsWith("PopupAds: ")));
            // A false status leaves just the two country pages.
            assertEquals(2, ((ViewPager) country.findViewById(R.id.pager_country)).getAdapter().getCount());
        } finally {
            AppHost.backend().setPopupStatus(true);
        }
    }
}
