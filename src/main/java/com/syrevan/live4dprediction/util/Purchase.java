/*
 * Parses one INAPP_PURCHASE_DATA string into an order id, SKU, purchase time, developer payload
 * and auto-renew flag, and keeps the raw JSON for toString. IabHelper builds one Purchase for each
 * owned or newly bought subscription, and Inventory keys them by getSku.
 */
package com.syrevan.live4dprediction.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it (its INAPP_PURCHASE_DATA JSON).
 */
public class Purchase {
    String mOrderId;
    String mSku;
    long mPurchaseTime;
    String mDeveloperPayload;
    boolean mIsAutoRenewing;
    String mOriginalJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        // optString, optLong and optBoolean fill absent keys with "", 0 or false instead of
        // throwing. Only text that is not a JSON object throws JSONException.
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mDeveloperPayload = o.optString("developerPayload");
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
