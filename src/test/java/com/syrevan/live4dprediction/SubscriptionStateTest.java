/*
 * Checks the subscribed flag in AdsRewardPref and ComDataModel, and the premium topics, that
 * MainActivity sets from the bound store and AppHost's backend. An unpaid store plus an expired
 * promo turns everything off. An owned purchase counts only once the backend holds its order. A
 * PURCHASES_UPDATED broadcast makes MainActivity query the store again. Without a bindable billing
 * service, nothing is changed. PaidStore, purchase and startMain are reused by SubscribeTest.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.android.vending.billing.UnpaidBillingService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.util.AdsRewardPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** The subscription state MainActivity takes from the store and the backend. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStateTest {

    /**
     * The four topics that are subscribed beforehand and expected to be left when no subscription
     * is found.
     */
    static final List<String> PREMIUM = Arrays.asList(
            "live_prediction", "live_prediction_hongkong", "premium_singapore", "premium_hongkong");

    /** A store (test only) where the user owns the purchases in {@code owned}. */
    static class PaidStore extends UnpaidBillingService {
        /**
         * Purchase JSON strings the store reports as owned. Each call copies the list, so adding
         * to it later does not change a bundle already handed out.
         */
        final ArrayList<String> owned = new ArrayList<>();
        /**
         * Counts getPurchases calls; the broadcast test expects 1 after start and 2 after the
         * broadcast.
         */
        int queries;

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            queries++;
            // Keeps the parent bundle's other entries and replaces only the purchase list.
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, token);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
            return bundle;
        }
    }

    /**
     * All purchases share one purchase time and the payload "LP.t5", the same payload the tests
     * give putOrder. autoRenewing is written unquoted, so it stays a JSON boolean.
     */
    static String purchase(String orderId, String sku, boolean autoRenewing) {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":1717200000000,"
                + "\"developerPayload\":\"LP.t5\",\"autoRenewing\":" + autoRenewing + "}";
    }

    static ActivityController<MainActivity> startMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrevan.live4dprediction");
        // setup() runs create, start and resume, so MainActivity's startup work begins before this
        // returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** Waits for the popup and banner answers, as Glide refuses to load into a destroyed activity. */
    static void waitForAds(MainActivity main) {
        // Callers wait on this before pausing, stopping and destroying MainActivity.
        AppHost.waitFor(() -> main.adsCenter.getVisibility() == View.VISIBLE
                && main.bannerAds.findViewById(R.id.img_banner).hasOnClickListeners());
    }

    @Test
    public void unpaidStoreTurnsSubscriptionOffAndRunsPromoPath() {
        Application app = RuntimeEnvironment.getApplication();
        // With READ_PHONE_STATE granted and ANDROID_ID set, the test expects the app to store
        // "t5-unpaid-phone" as its phone id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t5-unpaid-phone");
        // An expired promo, so the promo path leaves the live topics off too.
        AppHost.backend().putPhoneExpiry("t5-unpaid-phone", System.currentTimeMillis() - 86_400_000L);
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();
        // All four topics and the subscribed flag are set on beforehand, so the asserts below
        // prove that the app turned them off.
        for (String topic : PREMIUM) FirebaseMessaging.getInstance().subscribeToTopic(topic);
        AdsRewardPref.setSubscribed(app, true);

        startMain();
        // The stored phone id marks that the promo path has run; only then are the flag and topics
        // checked.
        AppHost.waitFor(() -> "t5-unpaid-phone".equals(AdsRewardPref.getPhoneId(app)));

        assertFalse(AdsRewardPref.isSubscribe(app));
        for (String topic : PREMIUM) assertFalse(topic, topics.contains(topic));
    }

    @Test
    public void ownedSubscriptionCountsOnlyWhenBackendHoldsTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        PaidStore store = new PaidStore();
        // The store owns this purchase from the start, but the backend does not hold its order
        // until later in the test.
        store.owned.add(purchase("GPA.t5-owned-1", "live_prediction_3months", true));
        AppHost.bindStore(store);
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();

        // Not on the backend: a subscribed flag left from before is taken back.
        AdsRewardPref.setSubscribed(app, true);
        ActivityController<MainActivity> first = startMain();
        AppHost.waitFor(() -> !AdsRewardPref.isSubscribe(app));
        assertFalse(ComDataModel.getInstance().getSubscribed());
        assertFalse(topics.contains("premium_singapore"));
        waitForAds(first.get());
        // The first MainActivity is destroyed before the second starts, so only one of them reacts
        // to the store.
        first.pause().stop().destroy();

        // With the order on the backend, the same owned purchase now makes the second MainActivity
        // subscribe both premium topics.
        AppHost.backend().putOrder("buyer@example.com", "GPA.t5-owned-1", "live_prediction_3months",
                1717200000000L, "LP.t5");
        startMain();
        AppHost.waitFor(() -> ComDataModel.getInstance().getSubscribed());
        assertTrue(AdsRewardPref.isSubscribe(app));
        assertTrue(topics.contains("premium_singapore"));
        assertTrue(topics.contains("premium_hongkong"));
    }

    @Test
    public void purchasesUpdatedBroadcastQueriesStoreAgain() {
        PaidStore store = new PaidStore();
        AppHost.bindStore(store);
        startMain();
        // Exactly one store query is expected after startup.
        AppHost.waitFor(() -> store.queries == 1);

        // Bought elsewhere: the store now owns it and the backend holds the order.
        AppHost.backend().putOrder("buyer@example.com", "GPA.t5-bcast-1", "live_prediction_monthly",
                1717200000000L, "LP.t5");
        store.owned.add(purchase("GPA.t5-bcast-1", "live_prediction_monthly", true));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        AppHost.waitFor(() -> ComDataModel.getInstance().getSubscribed());
        // The broadcast leads to exactly one more query.
        assertEquals(2, store.queries);
    }

    @Test
    public void withoutStoreAppStartsUnsubscribedAndLeavesTopics() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes bindService fail for this action, so billing setup cannot connect.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Subscribed beforehand to show that the failed setup leaves existing topics in place.
        FirebaseMessaging.getInstance().subscribeToTopic("premium_singapore");

        ActivityController<MainActivity> main = startMain();
        AppHost.idle();
        // Sent although setup failed, to check that a broadcast then changes nothing either.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        waitForAds(main.get());
        main.pause().stop().destroy();

        // The failed setup and queries change nothing: no promo path, topics kept.
        assertEquals("", AdsRewardPref.getPhoneId(app));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("premium_singapore"));
    }
}
