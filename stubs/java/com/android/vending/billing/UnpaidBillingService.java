/*
 * Stand-in for the Play Store's billing service binder: a plain store with no payment behind it.
 * Billing is supported for subscriptions (the only type the app asks for), the user owns nothing,
 * and a buy request ends without a purchase (the item is answered as unavailable). Nothing here can
 * make it paid; a test that needs an owned item or a completed buy writes its own Stub subclass.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Nothing is ever paid, so the user owns nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return noPurchase();
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
                                            String newSku, String type, String developerPayload) {
        return noPurchase();
    }

    private Bundle noPurchase() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
        return bundle;
    }
}
