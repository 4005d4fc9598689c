/*
 * Drives the subscribe flow from a country page's live tile. The tile opens FreeDialogFragment,
 * and its subscribe button opens a confirm dialog whose positive button starts the account
 * chooser. The chosen account leads to a period list dialog, whose positive button asks the bound
 * store for a buy intent. Each test binds a store to AppHost before opening anything. buy() then
 * answers the buy screen with purchase JSON and waits for the backend and ComDataModel. The
 * helpers share the activity field, so openFreeDialog must run before subscribe and buy.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.vending.billing.UnpaidBillingService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.fragments.FreeDialogFragment;
import com.syrevan.live4dprediction.fragments.HongkongFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.model.ComDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Subscribe from the Singapore live tile, through the store's purchase. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /** A store (test only) whose buy request opens a buy screen; counts the requests. */
    static class BuyingStore extends UnpaidBillingService {
        /**
         * False keeps the parent's getBuyIntent answer; true returns a bundle carrying a buy
         * intent.
         */
        final boolean paid;
        /**
         * Counts every getBuyIntent call, paid or not.
         */
        int buyRequests;
        /**
         * The last SKU asked for. buy() puts it into the purchase JSON so that the answer matches
         * the request.
         */
        String sku;
        /**
         * The last payload sent with a buy request; buy() echoes it back as developerPayload.
         */
        String payload;

        BuyingStore(boolean paid) {
            this.paid = paid;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            buyRequests++;
            this.sku = sku;
            this.payload = payload;
            // The unpaid path's answer is expected to open no buy screen, as
            // unpaidStoreEndsPurchaseInFailure asserts.
            if (!paid) return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
            Bundle bundle = new Bundle();
            // Response code 0 plus a BUY_INTENT pending intent. The tests never launch its target;
            // buy() answers the request the activity recorded for it.
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("t5.BUY"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    /**
     * Set by openFreeDialog and read by subscribe and buy, so the helpers only work in that order.
     */
    CountryActivity activity;

    @Before
    public void grantAccounts() {
        // Granted before every test, because each test goes through the account step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    /** CountryActivity on that page, its live tile: returns the free dialog. */
    DialogFragment openFreeDialog(int page, Class<? extends Fragment> tab) {
        // The tests pair page 0 with SingaporeFragment and page 1 with HongkongFragment.
        activity = ResultScreenTest.country(page);
        Fragment fragment = ResultScreenTest.fragment(activity, tab);
        fragment.getView().findViewById(R.id.img_live_prediciton).performClick();
        // Lets the dialog fragment's transaction run; until then findFragmentByTag would not find
        // it.
        AppHost.idle();
        return (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(FreeDialogFragment.class.getSimpleName());
    }

    /** Subscribe, positive button, account picked: returns the period dialog. */
    AlertDialog subscribe(DialogFragment free) {
        free.getDialog().findViewById(R.id.btn_subscribe).performClick();
        // android.R.id.button1 is the view id of an alert dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
        // Robolectric also lists the chooser among the started activities. This assert consumes
        // it, so later getNextStartedActivity calls see what is started after the account step.
        assertEquals(picker.intent, shadowOf(activity).getNextStartedActivity());
        // RESULT_OK with an account name answers the chooser as if the user picked that account.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
        AppHost.idle(); // the billing setup connects
        // The latest alert dialog at this point is the period list.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    AlertDialog openPeriodDialog(int page, Class<? extends Fragment> tab) {
        return subscribe(openFreeDialog(page, tab));
    }

    /** The store's buy screen answers with the purchase of what was asked; the payload reaches the backend. */
    void buy(BuyingStore store, String orderId) {
        // The request the activity made for the BUY_INTENT pending intent; its requestCode routes
        // the answer below to the activity's result registry.
        ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
        // The caller's orderId lets each test wait for its own order on the backend. The SKU and
        // payload come from the store's last request.
        String data = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + store.sku + "\","
                + "\"purchaseTime\":1717200000000,\"developerPayload\":\"" + store.payload + "\",\"autoRenewing\":true}";
        activity.getActivityResultRegistry().dispatchResult(buy.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data));
        // First waits for the backend to hold the order, then for ComDataModel to report
        // subscribed.
        AppHost.waitFor(() -> AppHost.backend().hasOrder(orderId));
        AppHost.waitFor(() -> ComDataModel.getInstance().getSubscribed());
    }

    @Test
    public void unpaidStoreEndsPurchaseInFailure() {
        BuyingStore store = new BuyingStore(false);
        AppHost.bindStore(store);
        AlertDialog periods = openPeriodDialog(0, SingaporeFragment.class);
        // A user without a subscription is offered four periods, with "Yearly" last.
        assertEquals(4, periods.getListView().getAdapter().getCount());
        assertEquals("Yearly", periods.getListView().getAdapter().getItem(3).toString());

        periods.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        // One buy request was made, but no buy screen was opened, nothing was started after the
        // chooser, and no live topic was subscribed.
        assertEquals(1, store.buyRequests);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertFalse(ComDataModel.getInstance().getSubscribed());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("live_prediction"));
    }

    @Test
    public void paidPurchaseSavesPayloadSubscribesAndOpensLiveScreen() {
        BuyingStore store = new BuyingStore(true);
        AppHost.bindStore(store);
        // The positive button without a choice buys the first period, as the SKU check below
        // shows.
        openPeriodDialog(0, SingaporeFragment.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("live_prediction_monthly", store.sku); // the first period
        buy(store, "GPA.t5-bought-1");

        // A Singapore purchase is expected to subscribe both live topics.
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(
                Arrays.asList("live_prediction", "live_prediction_hongkong")));
        // Because the chooser was consumed in subscribe, the next started activity is the live
        // screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePredictionActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void hongkongPagePurchaseSubscribesAndOpensHongkongLiveScreen() {
        BuyingStore store = new BuyingStore(true);
        AppHost.bindStore(store);
        openPeriodDialog(1, HongkongFragment.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        buy(store, "GPA.t6-hongkong-1");

        Intent started = shadowOf(activity).getNextStartedActivity();
        // A purchase from the Hongkong page opens LiveHongkongActivity instead of
        // LivePredictionActivity.
        assertEquals(LiveHongkongActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void autoRenewingSubscriberIsOfferedTheThreeOtherPeriods() {
        // PaidStore starts with no owned purchases, so the user is not subscribed when the free
        // dialog opens.
        SubscriptionStateTest.PaidStore store = new SubscriptionStateTest.PaidStore();
        AppHost.bindStore(store);
        // MainActivity is started as in SubscriptionStateTest, where it takes the subscription
        // state from the store.
        SubscriptionStateTest.startMain();
        DialogFragment free = openFreeDialog(0, SingaporeFragment.class);

        // Meanwhile a yearly auto-renewing subscription is bought elsewhere and the store tells the app.
        AppHost.backend().putOrder("user@example.com", "GPA.t5-renew-1", "live_prediction_yearly2",
                1717200000000L, "LP.t5");
        store.owned.add(SubscriptionStateTest.purchase("GPA.t5-renew-1", "live_prediction_yearly2", true));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        AppHost.waitFor(() -> ComDataModel.getInstance().getSubscribed());

        // The free dialog opened before the purchase is reused. With the auto-renewing yearly
        // purchase, the list drops "Yearly" and keeps the other three in order.
        ListAdapter items = subscribe(free).getListView().getAdapter();
        assertEquals(3, items.getCount());
        assertEquals("Monthly", items.getItem(0).toString());
        assertEquals("3 Months", items.getItem(1).toString());
        assertEquals("6 Months", items.getItem(2).toString());
    }
}
