/*
 * Pins the counting rules of InterstitialUtils, InterstitialUtilsResult and AdsRewardPref by
 * calling them repeatedly and recording each answer, either as a T/F string or as counts left. It
 * also checks DateUtils.isSameDay on dates built with Calendar. Each test begins from the
 * counters' first state, which the asserts show: the first interstitial is shown and three rewards
 * are left.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.DateUtils;
import com.syrevan.live4dprediction.util.InterstitialUtils;
import com.syrevan.live4dprediction.util.InterstitialUtilsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialShowsOnceInFour() {
        StringBuilder shown = new StringBuilder();
        // Nine calls give T on calls 1, 5 and 9, which is one in every four, starting with the
        // first. resetCount returns to that start, so the next call gives T again.
        for (int i = 0; i < 9; i++) shown.append(InterstitialUtils.getAvailableAds(app) ? 'T' : 'F');
        assertEquals("TFFFTFFFT", shown.toString());
        InterstitialUtils.resetCount(app);
        assertTrue(InterstitialUtils.getAvailableAds(app));
    }

    @Test
    public void resultInterstitialAlternates() {
        StringBuilder shown = new StringBuilder();
        // The result-screen rule alternates, starting with F.
        for (int i = 0; i < 5; i++) shown.append(InterstitialUtilsResult.getAvailableAds(app) ? 'T' : 'F');
        assertEquals("FTFTF", shown.toString());
    }

    @Test
    public void rewardThresholdAndCountLeft() {
        // Three rewarded videos are needed before the one-day premium becomes valid.
        assertEquals(3, (int) AdsRewardPref.getCountLeft(app));
        assertFalse(AdsRewardPref.getOneDayPremiumValid(app));
        AdsRewardPref.incrementCount(app);
        AdsRewardPref.incrementCount(app);
        // The interstitial counter shares the file and must not count as videos.
        for (int i = 0; i < 3; i++) InterstitialUtils.getAvailableAds(app);
        // Two increments leave 3 − 2 = 1 despite the three interstitial calls in between.
        assertEquals(1, (int) AdsRewardPref.getCountLeft(app));
        assertFalse(AdsRewardPref.getOneDayPremiumValid(app));
        AdsRewardPref.incrementCount(app);
        assertEquals(0, (int) AdsRewardPref.getCountLeft(app));
        assertTrue(AdsRewardPref.getOneDayPremiumValid(app));
        // An increment past the threshold keeps premium valid; resetCount brings back 3 left and
        // not valid.
        AdsRewardPref.incrementCount(app);
        assertTrue(AdsRewardPref.getOneDayPremiumValid(app));
        AdsRewardPref.resetCount(app);
        assertFalse(AdsRewardPref.getOneDayPremiumValid(app));
        assertEquals(3, (int) AdsRewardPref.getCountLeft(app));
    }

    @Test
    public void sameDayIgnoresTimeOnly() {
        // Minutes 00:01 and 23:59 of one day count as the same day. Each of the other three pairs
        // differs only in day, month or year.
        assertTrue(DateUtils.isSameDay(at(2024, 5, 7, 0, 1), at(2024, 5, 7, 23, 59)));
        assertFalse(DateUtils.isSameDay(at(2024, 5, 7, 10, 0), at(2024, 5, 8, 10, 0)));
        assertFalse(DateUtils.isSameDay(at(2024, 5, 7, 10, 0), at(2024, 6, 7, 10, 0)));
        assertFalse(DateUtils.isSameDay(at(2023, 5, 7, 10, 0), at(2024, 5, 7, 10, 0)));
    }

    /**
     * The month goes to Calendar as is, so it is zero-based; the day, month and year cases each
     * change one field by one.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time that getInstance filled in, so seconds and milliseconds
        // are zero and only the given fields are set.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTime();
    }
}
