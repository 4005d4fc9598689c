/*
 * Stand-in for the Play Store's billing service binder: a plain store with no payment behind it.
 * Billing is supported for subscriptions and in-app items, the user owns nothing, and a buy
 * request ends without a purchase (the item is answered as unavailable). Nothing here can make it
 * paid; a test that needs an owned item or a completed buy writes its own Stub subclass.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_DEVELOPER_ERROR = 5;

    private static boolean knownType(String type) {
        return "subs".equals(type) || "inapp".equals(type);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return knownType(type) ? RESULT_OK : RESULT_DEVELOPER_ERROR;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        if (!knownType(type)) {
            bundle.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return bundle;
        }
        // Nothing is ever paid, so the user owns nothing.
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return noPurchase(type);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
                                            String newSku, String type, String developerPayload) {
        return noPurchase(type);
    }

    private Bundle noPurchase(String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", knownType(type) ? RESULT_ITEM_UNAVAILABLE : RESULT_DEVELOPER_ERROR);
        return bundle;
    }
}
