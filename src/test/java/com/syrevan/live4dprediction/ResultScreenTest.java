/*
 * Robolectric tests of ParentResultActivity as reached from CountryActivity's Singapore tiles.
 * Each tile starts it with "hari", "JENIS" and "page" extras, and the Singapore or Hongkong
 * fragment of the opened screen fills in the backend's result. The helpers build activities, find
 * fragments after idling and read TextViews, and every check that depends on a network answer
 * first waits on AppHost. Further tests cover the options menu (share, rate, refresh, past
 * results, past predictions), point the console's base url at a path the backend refuses, measure
 * past result rows on a 360dp screen with native graphics, and count interstitials through log
 * lines.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.syrevan.live4dprediction.fragments.HongkongResultFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.fragments.SingaporeResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The result screen from the country menu's tiles, its tabs and its menu. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * Package name used to build the Play Store uris the rate item is expected to open.
     */
    static final String APP = "com.syrevan.live4dprediction";

    /** The fragment of that type the activity holds (the pager's pages are laid out first). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idling first runs pending fragment transactions, so the pager's pages are in the
        // fragment manager before the search.
        AppHost.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throws instead of returning null, so a missing page fails at once with the fragment type
        // named.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static CountryActivity country(int page) {
        // The "page" extra makes CountryActivity open on that country's tab; the tile tests use 0,
        // the Singapore page.
        return Robolectric.buildActivity(CountryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class).putExtra("page", page)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent tap(CountryActivity country, int tile) {
        // The tiles live in SingaporeFragment's view, so that fragment is looked up before the
        // click.
        fragment(country, SingaporeFragment.class).getView().findViewById(tile).performClick();
        // Robolectric records the start instead of launching, so the intent is read back and
        // opened explicitly by the caller.
        return shadowOf(country).getNextStartedActivity();
    }

    private static ParentResultActivity open(Intent intent) {
        return Robolectric.buildActivity(ParentResultActivity.class, intent).setup().get();
    }

    @Test
    public void dayTilesOpenLastResultOfThatDayWithItsGame() {
        CountryActivity country = country(0);
        // Each row holds the tile's day, the expected game extra, the logo title, the day label,
        // the numbers and the date.
        String[][] days = {{"Monday", "toto", "Singapore TOTO", "(Mon)", "07 12 17 18 24 35", "2024-06-10"},
                {"Wednesday", "4d", "Singapore 4D", "(Wed)", "1476", "2024-06-05"}};
        for (String[] day : days) {
            // Only two days are listed, so the name alone picks between the Monday and Wednesday
            // tiles.
            Intent intent = tap(country, day[0].equals("Monday") ? R.id.img_monday : R.id.img_wednesday);
            assertEquals(ParentResultActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(day[0], intent.getStringExtra("hari"));
            assertEquals(day[1], intent.getStringExtra("JENIS"));
            // Day tiles ask for tab 0, the Singapore page.
            assertEquals(0, intent.getIntExtra("page", -1));

            ParentResultActivity result = open(intent);
            View page = fragment(result, SingaporeResultFragment.class).getView();
            // The result text arrives only after the backend answers, so the test waits for the
            // day's numbers before reading the other fields.
            AppHost.waitFor(() -> text(page, R.id.txt_result).equals(day[4]));
            assertEquals(day[2], text(page, R.id.txt_nama_logo));
            assertEquals(day[3], text(page, R.id.txt_hari));
            assertEquals(day[5], text(page, R.id.txt_tanggal));
            ImageView logo = page.findViewById(R.id.img_logo);
            // The logo is checked by the resource its drawable was created from: toto for the TOTO
            // game, icon4d otherwise.
            assertEquals(day[1].equals("toto") ? R.drawable.toto : R.drawable.icon4d,
                    shadowOf(logo.getDrawable()).getCreatedFromResId());
            TabLayout tabs = result.findViewById(R.id.sliding_tabs);
            assertEquals("Singapore", tabs.getTabAt(0).getText().toString());
            assertEquals("Hongkong", tabs.getTabAt(1).getText().toString());
        }
    }

    @Test
    public void newResultTileShowsNewestAndPagePicksTheTab() {
        Intent intent = tap(country(0), R.id.img_new_result);
        // With no "hari" extra the screen is expected to show the newest result rather than a
        // given day's last one.
        assertNull(intent.getStringExtra("hari"));
        ParentResultActivity result = open(intent);
        View singapore = fragment(result, SingaporeResultFragment.class).getView();
        AppHost.waitFor(() -> text(singapore, R.id.txt_result).equals("07 12 17 18 24 35"));
        assertEquals("Singapore TOTO", text(singapore, R.id.txt_nama_logo));

        // A copy of the tile's intent with "page" set to 1 checks that this extra alone selects
        // the Hongkong page in both the pager and the tabs.
        ParentResultActivity hongkong = open(new Intent(intent).putExtra("page", 1));
        assertEquals(1, ((ViewPager) hongkong.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, ((TabLayout) hongkong.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());
        View page = fragment(hongkong, HongkongResultFragment.class).getView();
        AppHost.waitFor(() -> text(page, R.id.txt_result).equals("5076"));
    }

    @Test
    public void menuSharesRatesAndListsPastResultsAndPredictions() {
        ParentResultActivity result = open(tap(country(0), R.id.img_monday));
        View page = fragment(result, SingaporeResultFragment.class).getView();
        AppHost.waitFor(() -> text(page, R.id.txt_result).equals("07 12 17 18 24 35"));

        shadowOf(result).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must carry both the
        // game title and the numbers.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Singapore TOTO") && shared.contains("07 12 17 18 24 35"));

        // Rate: the store app when one handles market://, else the web page (no store here).
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + APP);
        resolvable(new Intent(Intent.ACTION_VIEW, web));
        shadowOf(result).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(result).getNextStartedActivity().getData());
        Uri market = Uri.parse("market://details?id=" + APP);
        resolvable(new Intent(Intent.ACTION_VIEW, market));
        shadowOf(result).clickMenuItem(R.id.action_rate);
        assertEquals(market, shadowOf(result).getNextStartedActivity().getData());
        // Switched off again so the later menu items can start activities without registered
        // handlers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(result).clickMenuItem(R.id.action_past_result);
        // The list dialog only appears after the backend answers, which latestMaterialDialog waits
        // for.
        RecyclerView rows = (RecyclerView) latestMaterialDialog().findViewById(android.R.id.list);
        assertEquals(7, rows.getAdapter().getItemCount());
        int exactly = View.MeasureSpec.EXACTLY;
        // A RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at 600 by 2000 px to get the first row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        rows.layout(0, 0, 600, 2000);
        View first = rows.getChildAt(0);
        assertEquals("2024-06-10", text(first, R.id.txt_tanggal));
        assertEquals("(Mon)", text(first, R.id.txt_hari));
        assertEquals("07 12 17 18 24 35", text(first, R.id.txt_result));
        // Dismissed so that the next menu item's dialog becomes the latest one.
        latestMaterialDialog().dismiss();

        shadowOf(result).clickMenuItem(R.id.action_past_prediction);
        ListView dates = latestMaterialDialog().findViewById(android.R.id.list);
        assertEquals(4, dates.getAdapter().getCount());
        assertEquals("2024-06-12", dates.getAdapter().getItem(0).toString());
        // Clicking the third of the four dates must start LivePredictionActivity with that date,
        // 2024-06-08, as its "date" extra.
        dates.performItemClick(dates.getAdapter().getView(2, null, dates), 2, 2);
        Intent live = shadowOf(result).getNextStartedActivity();
        assertEquals(LivePredictionActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2024-06-08", live.getCharSequenceExtra("date").toString());
    }

    @Test
    public void menuActsOnTheHongkongTabShown() {
        ParentResultActivity result = open(new Intent(RuntimeEnvironment.getApplication(), ParentResultActivity.class)
                .putExtra("page", 1));
        View page = fragment(result, HongkongResultFragment.class).getView();
        AppHost.waitFor(() -> text(page, R.id.txt_result).equals("5076"));
        ((TextView) page.findViewById(R.id.txt_result)).setText("");
        shadowOf(result).clickMenuItem(R.id.action_refresh);
        AppHost.waitFor(() -> text(page, R.id.txt_result).equals("5076"));

        shadowOf(result).clickMenuItem(R.id.action_past_prediction);
        ListView dates = latestMaterialDialog().findViewById(android.R.id.list);
        assertEquals(4, dates.getAdapter().getCount());
        // The newest Hongkong prediction date differs from Singapore's, showing that the list
        // follows the tab on screen.
        assertEquals("2024-06-10", dates.getAdapter().getItem(0).toString());
        dates.performItemClick(dates.getAdapter().getView(2, null, dates), 2, 2);
        Intent live = shadowOf(result).getNextStartedActivity();
        assertEquals(LiveHongkongActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2024-06-08", live.getCharSequenceExtra("date").toString());
    }

    @Test
    public void pastListsAnsweredWithAnErrorStatusCloseTheProgressDialog() {
        for (int page = 0; page < 2; page++) {
            ParentResultActivity result = open(new Intent(RuntimeEnvironment.getApplication(), ParentResultActivity.class)
                    .putExtra("page", page));
            // Lets the page's own first load finish before the base url is redirected, so only the
            // menu requests meet the error.
            AppHost.idle();
            // Appending "missing/" sends later calls to a path the backend answers with an error
            // status.
            BannerAndPopupTest.console(AppHost.backend().baseUrl() + "missing/");
            for (int item : new int[]{R.id.action_past_result, R.id.action_past_prediction}) {
                shadowOf(result).clickMenuItem(item);
                Dialog progress = ShadowDialog.getLatestDialog();
                assertTrue(progress instanceof ProgressDialog && progress.isShowing());
                // The progress dialog must close even though the answer was an error.
                AppHost.waitFor(() -> !progress.isShowing());
                assertEquals(progress, ShadowDialog.getLatestDialog()); // and no list
            }
            // Restored before the next page opens, so its first load reaches the backend normally.
            BannerAndPopupTest.console(AppHost.backend().baseUrl());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pastResultRowsReadOnA360dpPhone() {
        // Native graphics and a 360dp xhdpi screen make text measurement and line counts real, so
        // wrapping can be judged.
        for (int page = 0; page < 2; page++) {
            ParentResultActivity result = open(new Intent(RuntimeEnvironment.getApplication(), ParentResultActivity.class)
                    .putExtra("page", page));
            AppHost.idle();
            shadowOf(result).clickMenuItem(R.id.action_past_result);
            Dialog dialog = latestMaterialDialog();
            // A second idle lets the dialog lay out its list, so rows.getWidth() is the real list
            // width.
            AppHost.idle();
            RecyclerView rows = dialog.findViewById(android.R.id.list);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Every row, TOTO and 4D, at the width the dialog gives its list.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
                adapter.bindViewHolder(holder, i);
                View row = holder.itemView;
                // Width is fixed to the list's and height is left unconstrained, so the row takes
                // the height its text needs.
                row.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                TextView date = row.findViewById(R.id.txt_tanggal);
                TextView numbers = row.findViewById(R.id.txt_result);
                // Page, position and numbers label any failure message.
                String where = page + "/" + i + " " + numbers.getText();
                assertTrue(where, date.getLineCount() <= 2 && date.getWidth() > 0);
                assertEquals(where, 1, ((TextView) row.findViewById(R.id.txt_hari)).getLineCount());
                assertEquals(where, 1, numbers.getLineCount());
                // The numbers' drawn width must not exceed their TextView, so they show whole on
                // one line.
                assertTrue(where, numbers.getPaint().measureText(numbers.getText().toString()) <= numbers.getWidth());
            }
            dialog.dismiss();
        }
    }

    @Test
    public void interstitialThreeSecondsAfterOpeningAndOnEverySecondLeave() {
        // The base intent carries no "ads" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentResultActivity.class);
        open(new Intent(intent).putExtra("ads", true));
        assertEquals(0, interstitialsShown());
        // No interstitial shows right after setup; advancing the main looper three seconds must
        // bring exactly one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, interstitialsShown());

        List<Boolean> shown = new ArrayList<>();
        // Three fresh screens are each left with back. The count of leaves is expected to carry
        // across activity instances, so only the second leave shows an ad.
        for (int i = 0; i < 3; i++) {
            ParentResultActivity result = open(intent);
            int before = interstitialsShown();
            result.onBackPressed();
            shown.add(interstitialsShown() > before);
            assertTrue(result.isFinishing());
            AppHost.idle(); // the interstitial closes and the next one loads
        }
        assertEquals(Arrays.asList(false, true, false), shown);
    }

    /** The interstitials the ad stand-in has shown. */
    private static int interstitialsShown() {
        // Counts every "showing" line logged under the tag so far, so callers compare the value
        // before and after an action.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.startsWith("showing")) n++;
        }
        return n;
    }

    /**
     * Registers an activity under com.example that resolves the intent, making it startable while
     * checkActivities is on.
     */
    private static void resolvable(Intent intent) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = pm.addActivityIfNotPresent(new ComponentName("com.example", "com.example.Viewer"));
        pm.addResolveInfoForIntent(intent, info);
    }

    /** Waits for the backend's answer to bring up the material dialog. */
    static Dialog latestMaterialDialog() {
        // Checking both the type and isShowing keeps a progress dialog or an already dismissed
        // list dialog from matching.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
