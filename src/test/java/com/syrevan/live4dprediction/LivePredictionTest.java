/*
 * Checks the live prediction flow: the live tile on each country page, the free-dates dialog for
 * users with neither a subscription nor a promo, the live screens for a given or the latest date,
 * and the usage guide. tapLive taps the tile while holding the backend's monitor, so the dialog is
 * shown before any answer arrives. freeDialog finds that dialog among the page fragment's child
 * fragments by its class's simple name. live builds a live activity and waits for its date and
 * both banners. Subscription and promo state live in the ComDataModel singleton, which some tests
 * set before tapping. The country, fragment and text helpers come from ResultScreenTest.
 */
package com.syrevan.live4dprediction;

import static com.syrevan.live4dprediction.ResultScreenTest.country;
import static com.syrevan.live4dprediction.ResultScreenTest.fragment;
import static com.syrevan.live4dprediction.ResultScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.syrevan.live4dprediction.fragments.FreeDialogFragment;
import com.syrevan.live4dprediction.fragments.HongkongFragment;
import com.syrevan.live4dprediction.fragments.PanduanFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.model.ComDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live tile, the free dialog, the live screens and their usage guide. */
@RunWith(RobolectricTestRunner.class)
public class LivePredictionTest {

    /**
     * Taps the live tile of the country's page; returns the started intent, or null. The backend
     * is held until the tap's dialog is on screen, as a phone's first frame comes before any
     * network answer (the free dialog fills its list only while it is visible).
     */
    private static Intent tapLive(CountryActivity country, Class<? extends Fragment> page) {
        // The looper is idled inside the block, so the tap's dialog is attached before the backend
        // can answer; its list fills after the monitor is released.
        synchronized (AppHost.backend()) {
            fragment(country, page).getView().findViewById(R.id.img_live_prediciton).performClick();
            AppHost.idle();
        }
        // A null intent means the tap opened the dialog rather than a screen.
        return shadowOf(country).getNextStartedActivity();
    }

    private static FreeDialogFragment freeDialog(CountryActivity country, Class<? extends Fragment> page) {
        // This returns null once the dialog is dismissed or replaced, which the reward check
        // relies on.
        return (FreeDialogFragment) fragment(country, page).getChildFragmentManager()
                .findFragmentByTag(FreeDialogFragment.class.getSimpleName());
    }

    /** Opens the live screen with the "date" extra (if any), waiting for it to show that date and both banners. */
    private static <T extends BaseLiveActivity> T live(Class<T> screen, String date, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The cast stores the extra as a CharSequence, which is how the assertions read it back
        // with getCharSequenceExtra.
        if (date != null) intent.putExtra("date", (CharSequence) date);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A null shown value skips the wait; this is used for a date that has no prediction, where
        // nothing would match.
        if (shown != null) AppHost.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txt_tanggal).equals(shown)
                && activity.findViewById(R.id.banner_ads).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.banner_ads_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void liveTileWithoutSubscriptionOrPromoListsFreeDates() {
        CountryActivity country = country(0);
        // With no subscription and no promo, the tap starts nothing and shows the free dialog.
        assertNull(tapLive(country, SingaporeFragment.class));
        FreeDialogFragment dialog = freeDialog(country, SingaporeFragment.class);
        ListView dates = dialog.getView().findViewById(R.id.lv_item);
        AppHost.waitFor(() -> dates.getAdapter() != null);
        // Two free dates are expected, newest first.
        assertEquals(2, dates.getAdapter().getCount());
        assertEquals("2024-06-08", dates.getAdapter().getItem(0));
        assertEquals("2024-06-05", dates.getAdapter().getItem(1));
        // Clicking position 1 picks the second date, 2024-06-05, which must arrive as the live
        // screen's date extra.
        dates.performItemClick(dates.getAdapter().getView(1, null, dates), 1, 1);
        Intent live = shadowOf(country).getNextStartedActivity();
        assertEquals(LivePredictionActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2024-06-05", live.getCharSequenceExtra("date").toString());

        // Watch video opens the reward dialog in place of this one.
        dialog.getView().findViewById(R.id.btn_watch).performClick();
        AppHost.idle();
        // The reward dialog is added to the activity's manager under the tag "reward", while the
        // free dialog leaves the page's child manager.
        assertNotNull(country.getSupportFragmentManager().findFragmentByTag("reward"));
        assertNull(freeDialog(country, SingaporeFragment.class));

        // Hongkong's page lists Hongkong's free dates and opens the Hongkong screen.
        CountryActivity hongkong = country(1);
        assertNull(tapLive(hongkong, HongkongFragment.class));
        ListView hkDates = freeDialog(hongkong, HongkongFragment.class).getView().findViewById(R.id.lv_item);
        AppHost.waitFor(() -> hkDates.getAdapter() != null);
        // Hongkong's list has its own dates; its second entry is 2024-06-07.
        assertEquals("2024-06-07", hkDates.getAdapter().getItem(1));
        hkDates.performItemClick(hkDates.getAdapter().getView(1, null, hkDates), 1, 1);
        live = shadowOf(hongkong).getNextStartedActivity();
        assertEquals(LiveHongkongActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2024-06-07", live.getCharSequenceExtra("date").toString());
    }

    @Test
    public void freeDatesAnsweredWithAnErrorStatusStopTheProgress() {
        // The "missing/" path makes the free-dates request come back with an error status; both
        // pages must still hide their progress bar.
        BannerAndPopupTest.console(AppHost.backend().baseUrl() + "missing/");
        for (int page = 0; page < 2; page++) {
            Class<? extends Fragment> tab = page == 0 ? SingaporeFragment.class : HongkongFragment.class;
            CountryActivity country = country(page);
            assertNull(tapLive(country, tab));
            View dialog = freeDialog(country, tab).getView();
            AppHost.waitFor(() -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            // No adapter means the list was never filled from the error answer.
            assertNull(((ListView) dialog.findViewById(R.id.lv_item)).getAdapter());
        }
    }

    @Test
    public void subscriberOrPromoOpensTheLiveScreenDirectly() {
        // A subscribed user skips the dialog: the tap starts the Singapore live screen directly
        // and without a date extra.
        ComDataModel.getInstance().changeStateSubscribed(true, false);
        CountryActivity country = country(0);
        Intent live = tapLive(country, SingaporeFragment.class);
        assertEquals(LivePredictionActivity.class.getName(), live.getComponent().getClassName());
        assertFalse(live.hasExtra("date"));
        assertNull(freeDialog(country, SingaporeFragment.class));

        ComDataModel.getInstance().changeStateSubscribed(false, false);
        // A promo alone also opens the screen directly; its 1 is shown as the days left, as the
        // next test checks.
        ComDataModel.getInstance().setmHasPromo(true, 1);
        country = country(1);
        live = tapLive(country, HongkongFragment.class);
        assertEquals(LiveHongkongActivity.class.getName(), live.getComponent().getClassName());
    }

    @Test
    public void liveScreenShowsThePredictionOfTheDateExtra() {
        LivePredictionActivity activity = live(LivePredictionActivity.class, "2024-06-09", "2024-06-09");
        View root = activity.getWindow().getDecorView();
        // 2024-06-09 is a Sunday, so the day name is derived from the date extra.
        assertEquals("Sunday", text(root, R.id.txt_hari));
        // Each pair is a view id name and the digit the stub backend serves for that date.
        String[][] cells = {{"txt_as23", "0"}, {"txt_kop41", "3"}, {"txt_ai1", "7"}, {"txt_ab2", "9"},
                {"txt_aj84", "7"}, {"txt_am32", "37"}, {"txt_an43", "59"}, {"txt_2d64", "36"}};
        for (String[] cell : cells) {
            // The ids are looked up by name in the app's package, so the table can stay as
            // strings.
            int id = activity.getResources().getIdentifier(cell[0], "id", ResultScreenTest.APP);
            // The id name is the assertion message, so a failure points to the wrong cell.
            assertEquals(cell[0], cell[1], text(root, id));
        }
        // Without a promo, the promo line and the days-left line both stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_promo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_days_left).getVisibility());

        // Usage guide from the menu: the two HTML strings rendered.
        shadowOf(activity).clickMenuItem(R.id.action_guide);
        AppHost.idle();
        PanduanFragment guide = (PanduanFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PanduanFragment.class.getSimpleName());
        // Both sides are reduced to the plain text of the rendered HTML, so markup differences do
        // not count.
        assertEquals(Html.fromHtml(activity.getString(R.string.cara_pemakaian)).toString(),
                text(guide.getView(), R.id.txt_title));
        assertEquals(Html.fromHtml(activity.getString(R.string.tigakotak)).toString(),
                text(guide.getView(), R.id.txt_panduan1));
    }

    @Test
    public void withoutDateTheLatestOfTheCountryAndPromoShown() {
        ComDataModel.getInstance().setmHasPromo(true, 1);
        // Without a date extra, the screen shows the latest Hongkong date, 2024-06-10, a Monday.
        LiveHongkongActivity hongkong = live(LiveHongkongActivity.class, null, "2024-06-10");
        View root = hongkong.getWindow().getDecorView();
        assertEquals("Monday", text(root, R.id.txt_hari));
        assertEquals("9", text(root, R.id.txt_as23));
        assertEquals(View.VISIBLE, hongkong.findViewById(R.id.txt_promo).getVisibility());
        assertEquals(hongkong.getString(R.string.live_promo), text(root, R.id.txt_promo));
        assertEquals(hongkong.getString(R.string.live_days_left, "1"), text(root, R.id.txt_days_left));

        // Singapore's latest date, 2024-06-12, differs from Hongkong's, so each screen asks for
        // its own country.
        LivePredictionActivity singapore = live(LivePredictionActivity.class, null, "2024-06-12");
        assertEquals("1", text(singapore.getWindow().getDecorView(), R.id.txt_as23));

        // A date with no prediction tells so and leaves the grids empty.
        LivePredictionActivity none = live(LivePredictionActivity.class, "2020-01-01", null);
        AppHost.waitFor(() -> none.getString(R.string.live_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-", text(none.getWindow().getDecorView(), R.id.txt_as23));
    }
}
