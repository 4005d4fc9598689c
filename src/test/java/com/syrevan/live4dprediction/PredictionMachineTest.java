/*
 * Checks the Singapore and Hongkong prediction machines. tapMachineTile opens a machine from its
 * country page. spin types digits, taps the star and then advances the main looper through 3 s of
 * clock in 5 ms steps, with the choreographer paused so animations run frame by frame. checkGroups
 * checks the groups derived from the result. For example, Singapore turns 1234 into 1234 x 5 -
 * 2374 = 3796, and Hongkong into 1234 x 6 - 2374 = 5030. Other tests cover empty, short, negative
 * and five-digit cases, and the interstitial shown on back.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrevan.live4dprediction.fragments.HongkongFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The prediction machines of the Singapore and Hongkong menus. */
@RunWith(RobolectricTestRunner.class)
public class PredictionMachineTest {

    /** The machine's tile on the given page of the country screen, tapped: the intent it starts. */
    private static Intent tapMachineTile(int page, Class<? extends Fragment> tab) {
        // The "page" extra picks the tab that opens first, as a tap on the main screen's tile
        // would.
        FragmentActivity country = Robolectric.buildActivity(CountryActivity.class,
                new Intent().putExtra("page", page)).setup().get();
        for (Fragment fragment : country.getSupportFragmentManager().getFragments()) {
            // Only the fragment of the requested class is tapped, even if the pager also holds the
            // other page.
            if (tab.isInstance(fragment)) fragment.getView().findViewById(R.id.img_prediciton_machine).performClick();
        }
        AppHost.idle();
        return shadowOf(country).getNextStartedActivity();
    }

    /**
     * Types the digits, taps the star and lets the roll and the star's animation finish. Left
     * running, Robolectric's choreographer plays a whole view animation at once, ahead of the
     * roller's timed posts; paused, it draws a frame each 15 ms of the looper clock, as a phone.
     */
    private static String spin(Activity machine, String digits) {
        ShadowChoreographer.setPaused(true);
        ((EditText) machine.findViewById(R.id.edt_number_me)).setText(digits);
        tap(machine, R.id.img_star);
        // 600 steps of 5 ms add up to 3000 ms of looper time, so the roller's timed posts run in
        // order.
        for (int ms = 0; ms < 3000; ms += 5) ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
        return text(machine, R.id.txt_number);
    }

    /** A tap, then the looper's turn (ButterKnife takes one tap per turn). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void checkGroups(Activity machine, String number) {
        // split("") yields one string per digit, so "3796" gives 3, 7, 9 and 6.
        String[] d = number.split("");
        assertEquals(number, ShadowToast.getTextOfLatestToast());
        // AS shows the first digit and KOP the second, matching the 3XXX and X7XX lines of the
        // share text.
        assertEquals(d[0], text(machine, R.id.txt_as1));
        assertEquals(d[1], text(machine, R.id.txt_kop2));
        assertEquals(number, text(machine, R.id.txt_ai1) + text(machine, R.id.txt_ai2)
                + text(machine, R.id.txt_ai3) + text(machine, R.id.txt_ai4));
        int[] twoD = {R.id.txt_2d1, R.id.txt_2d2, R.id.txt_2d3, R.id.txt_2d4, R.id.txt_2d5, R.id.txt_2d6,
                R.id.txt_2d7, R.id.txt_2d8, R.id.txt_2d9, R.id.txt_2d10};
        // These are the six pairs of distinct positions in order, then each digit doubled; 3796
        // gives 37 39 36 79 76 96 33 77 99 66.
        String[] expected = {d[0] + d[1], d[0] + d[2], d[0] + d[3], d[1] + d[2], d[1] + d[3], d[2] + d[3],
                d[0] + d[0], d[1] + d[1], d[2] + d[2], d[3] + d[3]};
        for (int i = 0; i < twoD.length; i++) assertEquals(expected[i], text(machine, twoD[i]));
        // CM keeps three of the four digits, CB two, in any order.
        for (int[] group : new int[][]{{R.id.txt_cm1, R.id.txt_cm2, R.id.txt_cm3}, {R.id.txt_cb1, R.id.txt_cb2}}) {
            // Each digit shown is removed from a fresh copy of the digits, so a digit shown more
            // often than it occurs fails.
            List<String> left = new ArrayList<>(Arrays.asList(d));
            for (int id : group) assertTrue(left.remove(text(machine, id)));
        }
        // After a spin, the input is cleared and enabled again for the next number.
        assertEquals("", text(machine, R.id.edt_number_me));
        assertTrue(machine.findViewById(R.id.edt_number_me).isEnabled());
    }

    @Test
    public void singaporeMachineTurns1234Into3796AndSharesIt() {
        Intent intent = tapMachineTile(0, SingaporeFragment.class);
        assertEquals(FreePredictionActivity.class.getName(), intent.getComponent().getClassName());
        FreePredictionActivity machine = Robolectric.buildActivity(FreePredictionActivity.class, intent).setup().get();

        // 1234 x 5 - 2374 = 3796.
        assertEquals("3796", spin(machine, "1234"));
        checkGroups(machine, "3796");

        shadowOf(machine).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(machine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // CM and CB are read from the screen, as their order may vary.
        String cm = text(machine, R.id.txt_cm1) + text(machine, R.id.txt_cm2) + text(machine, R.id.txt_cm3);
        String cb = text(machine, R.id.txt_cb1) + text(machine, R.id.txt_cb2);
        // The share text repeats the groups that checkGroups verified, with the 2D pairs in the
        // same order.
        assertEquals("Prediction Machine\n\n4D Numbers : 3796\nAS Numbers : 3XXX\nKOP Numbers : X7XX\n"
                + "Dragon Numbers : " + cm + "\nMacau Numbers : " + cb + "\nFree Numbers : 3796\n"
                + "2D BB Numbers : 37 39 36 79 76 96 33 77 99 66\n\n* Live 4D Prediction!\n"
                + "https://play.google.com/apps/testing/com.syrevan.live4dprediction",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hongkongMachineTurns1234Into5030() {
        Intent intent = tapMachineTile(1, HongkongFragment.class);
        assertEquals(PredictionHongkongActivity.class.getName(), intent.getComponent().getClassName());
        PredictionHongkongActivity machine = Robolectric.buildActivity(PredictionHongkongActivity.class, intent).setup().get();

        // 1234 x 6 - 2374 = 5030.
        assertEquals("5030", spin(machine, "1234"));
        checkGroups(machine, "5030");
    }

    @Test
    public void negativeAndFiveDigitResultsShowFourDigitsAndAnEmptyOrShortFieldIsRefused() {
        FreePredictionActivity singapore = Robolectric.buildActivity(FreePredictionActivity.class,
                new Intent().putExtra("ads", false)).setup().get();
        // An empty field is refused with the spincheck toast.
        tap(singapore, R.id.img_star);
        assertEquals(singapore.getString(R.string.spincheck), ShadowToast.getTextOfLatestToast());

        // 42 x 5 - 2374 = -2164 shows "0216"; 9999 x 5 - 2374 = 47621 shows "4762".
        assertEquals("0216", spin(singapore, "0042"));
        checkGroups(singapore, "0216");
        assertEquals("4762", spin(singapore, "9999"));
        // 569 x 5 - 2374 = 471, padded to four digits.
        assertEquals("0471", spin(singapore, "0569")); // 471 keeps its leading zero
        // Fewer than four digits are refused, not spun with the number stored before.
        assertEquals("123", spin(singapore, "123"));
        assertEquals(singapore.getString(R.string.spincheck), ShadowToast.getTextOfLatestToast());

        PredictionHongkongActivity hongkong = Robolectric.buildActivity(PredictionHongkongActivity.class).setup().get();
        // 42 x 6 - 2374 = -2122 shows "0212"; 9999 x 6 - 2374 = 57620 shows "5762".
        assertEquals("0212", spin(hongkong, "0042"));
        assertEquals("5762", spin(hongkong, "9999"));
        // Hongkong refuses two digits with the same toast.
        assertEquals("12", spin(hongkong, "12"));
        assertEquals(hongkong.getString(R.string.spincheck), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFourthBackShowsTheInterstitial() {
        List<Boolean> shown = new ArrayList<>();
        // Five fresh machines, each leaving with one back, show the pattern of the back counter.
        for (int i = 0; i < 5; i++) {
            FreePredictionActivity machine = Robolectric.buildActivity(FreePredictionActivity.class,
                    new Intent().putExtra("ads", false)).setup().get();
            // Counting before the back means only this back's interstitial is counted.
            int before = interstitialsShown();
            machine.onBackPressed();
            shown.add(interstitialsShown() > before);
            assertTrue(machine.isFinishing());
            AppHost.idle(); // the interstitial closes and the next one loads
        }
        // The interstitial shows on the first back and again on the fifth, once every four backs.
        assertEquals(Arrays.asList(true, false, false, false, true), shown);
    }

    private static int interstitialsShown() {
        int n = 0;
        // Each log line that starts with "showing" under this tag counts as one interstitial
        // shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.startsWith("showing")) n++;
        }
        return n;
    }
}
