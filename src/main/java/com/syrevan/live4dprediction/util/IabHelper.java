/*
 * Drives the store's billing service for subscriptions in three steps. startSetup binds the
 * service and checks that subscriptions are supported. queryInventoryAsync then collects owned
 * subscriptions into an Inventory. launchSubscriptionPurchaseFlow opens the buy screen, and
 * handleActivityResult turns its result into a Purchase. Until setup succeeds, the last two only
 * report IABHELPER_SETUP_NOT_DONE. flagStartAsync and flagEndAsync share a lock-guarded flag, and
 * a second start while it is set throws. disposeWhenFinished either unbinds at once or leaves
 * dispose to flagEndAsync.
 */
package com.syrevan.live4dprediction.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service for the live prediction subscriptions: binds it,
 * asks which subscriptions the user owns, and launches the store's buy screen. Listeners are always
 * called on the main thread. Only one asynchronous operation (inventory query or purchase) runs at
 * a time.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    // Response codes of the store
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Also reported when binding fails or the binder cannot be wrapped, not only when the store
     * returns this code.
     */
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // Codes of this helper
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * These codes are negative so they cannot clash with the store's non-negative response codes.
     * IabResult.isSuccess accepts only 0.
     */
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    private static final int IABHELPER_UNKNOWN_ERROR = -1008;
    private static final int IABHELPER_SETUP_NOT_DONE = -1009;

    /**
     * The only item type used here, so every store call asks about subscriptions.
     */
    private static final String ITEM_TYPE_SUBS = "subs";

    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    /**
     * Present when more owned items remain than one Bundle holds. queryPurchases keeps asking
     * until it comes back empty or missing.
     */
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    Context mContext;
    // The app's public key, kept as the caller gives it. Purchases are not checked against it.
    String mSignatureBase64;
    /**
     * Written by the connection callbacks. It is null before connection, after a disconnect and
     * after dispose, and the async methods check for that.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * Lets queryInventoryAsync return before the store is asked.
     */
    final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true only after the service connects and confirms subscription support.
     */
    boolean mSetupDone = false;
    boolean mDisposed = false;
    /**
     * Set when disposeWhenFinished is called mid-operation, so that flagEndAsync performs the
     * dispose.
     */
    boolean mDisposeAfterAsync = false;
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";
    final Object mAsyncInProgressLock = new Object();

    // The purchase flow waiting for its activity result
    int mRequestCode;
    /**
     * Non-null only while a purchase flow awaits its result. Together with mRequestCode,
     * handleActivityResult uses it to recognize results meant for this helper.
     */
    OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Nothing is bound here, so startSetup must be called before any other operation.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
        mSignatureBase64 = base64PublicKey;
        Log.d(TAG, "IAB helper created.");
    }

    /**
     * Binds the store's billing service. The listener hears whether subscriptions can be bought.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Log.d(TAG, "Starting in-app billing setup.");
        // The setup work runs in this callback because the service can only be used once the
        // system has connected it.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection arriving after dispose is ignored, and the listener then hears
                // nothing.
                if (mDisposed) return;
                Log.d(TAG, "Billing service connected.");
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                try {
                    // Asks, with billing API version 3, whether this package can sell
                    // subscriptions. Any code other than OK leaves mSetupDone false and is passed
                    // on as the result.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_SUBS);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for subscriptions."));
                        return;
                    }
                    mSetupDone = true;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "Billing service disconnected.");
                // Only the binder is cleared and mSetupDone stays true. Later operations therefore
                // see mService as null and report that setup is not done.
                mService = null;
            }
        };

        // Binding a service by action requires an explicit package on current Android versions.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // A false return means there is no service to bind. The connection is dropped so that
        // dispose does not try to unbind it.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the service once the running asynchronous operation, if any, has finished.
     */
    public void disposeWhenFinished() {
        // Checking and deferring under the lock means an operation that ends at the same moment
        // cannot miss the dispose request.
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                Log.d(TAG, "Will dispose after async operation finishes.");
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    private void dispose() {
        Log.d(TAG, "Disposing.");
        mSetupDone = false;
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        // Makes a late onServiceConnected return early instead of using the cleared context.
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        // Any purchase result that arrives afterwards is then passed over by handleActivityResult.
        mPurchaseListener = null;
    }

    /**
     * Asks the store for the subscriptions the user owns. The store is asked on the main thread
     * after this call returns, and the listener hears the Inventory there.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        // If another operation is running, this throws before anything is posted, so the listener
        // is never called.
        flagStartAsync("refresh inventory");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                IabResult result;
                // The check happens when the runnable runs, not when queryInventoryAsync is
                // called, so a disconnect in between is also caught.
                if (!mSetupDone || mService == null) {
                    result = new IabResult(IABHELPER_SETUP_NOT_DONE, "In-app billing is not set up.");
                } else {
                    result = queryPurchases(inventory);
                }
                // The flag is cleared before the listener runs, so the listener can start a
                // purchase without an exception. A deferred dispose also happens at this point,
                // before the listener is called.
                flagEndAsync();
                listener.onQueryInventoryFinished(result, result.isSuccess() ? inventory : null);
            }
        });
    }

    private IabResult queryPurchases(Inventory inventory) {
        // Null asks for the first page. Each later request passes the token from the previous
        // answer, so a first Bundle with two purchases and a token adds both, and a final Bundle
        // without a token ends the loop.
        String continueToken = null;
        try {
            do {
                Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_SUBS, continueToken);
                int response = getResponseCode(owned);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseDataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                if (purchaseDataList == null) {
                    return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                for (String purchaseData : purchaseDataList) {
                    // Inventory keys purchases by SKU, so a second entry with the same productId
                    // replaces the first.
                    inventory.addPurchase(new Purchase(purchaseData));
                }
                continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (continueToken != null && continueToken.length() > 0);
        } catch (RemoteException e) {
            // A failure on any page discards the purchases already read, because the listener
            // receives null instead of an inventory.
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Starts the store's buy screen for a subscription from the fragment, so that the result comes
     * back to that fragment's onActivityResult and from there to handleActivityResult. With old
     * SKUs, the new subscription replaces them. A store error ends the flow at once with a failed
     * result to the listener.
     */
    public void launchSubscriptionPurchaseFlow(Fragment fragment, String sku, List<String> oldSkus,
                                               int requestCode, OnIabPurchaseFinishedListener listener,
                                               String extraData) throws IabAsyncInProgressException {
        // If a query or purchase is already running, this throws before any listener call.
        flagStartAsync("launchPurchaseFlow");
        // Here and on each error path below, flagEndAsync runs before the listener, so the
        // listener can start another operation.
        if (!mSetupDone || mService == null) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SETUP_NOT_DONE, "In-app billing is not set up."), null);
            return;
        }
        try {
            Log.d(TAG, "Constructing buy intent for " + sku + ", item type: " + ITEM_TYPE_SUBS);
            Bundle buyIntentBundle;
            // Without old SKUs, a plain buy intent is requested with API version 3. With old SKUs,
            // the replacing call is used, which asks for version 5.
            if (oldSkus == null || oldSkus.isEmpty()) {
                buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_SUBS, extraData);
            } else {
                buyIntentBundle = mService.getBuyIntentToReplaceSkus(5, mContext.getPackageName(), oldSkus, sku,
                        ITEM_TYPE_SUBS, extraData);
            }
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                Log.d(TAG, "Unable to buy item, Error response: " + response);
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            Log.d(TAG, "Launching buy intent for " + sku + ". Request code: " + requestCode);
            // The request code and listener are kept, and the async flag stays set after launch.
            // Only handleActivityResult ends the flow, so no other operation can start while the
            // buy screen is open.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            fragment.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the activity result of a purchase flow this helper launched. Returns false when the
     * result is not for it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or results arriving when no flow is waiting, are left
        // to the caller, and the async flag is not touched.
        if (mPurchaseListener == null || requestCode != mRequestCode) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is cleared and the flow ended before it is called. A repeated result is
        // then ignored, and the listener may start a new operation.
        mPurchaseListener = null;
        flagEndAsync();

        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        int responseCode = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);

        // Both codes must be OK. The activity can finish with RESULT_OK while the extras carry a
        // store error, and the next branch passes that code on unchanged.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            Log.d(TAG, "Successful resultcode from purchase activity.");
            if (purchaseData == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData"), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(purchaseData);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    // A missing code means OK, as the store leaves it out on success.
    private int getResponseCode(Bundle b) {
        // For example, RESPONSE_CODE mapped to an Integer 7 gives 7 and a Long gives its int
        // value. A String gives IABHELPER_BAD_RESPONSE, and a null Bundle gives OK.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Number) return ((Number) o).intValue();
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * The lock makes the check and the set atomic, so two callers cannot both start an operation.
     */
    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
            Log.d(TAG, "Starting async operation: " + operation);
        }
    }

    void flagEndAsync() {
        synchronized (mAsyncInProgressLock) {
            Log.d(TAG, "Ending async operation: " + mAsyncOperation);
            mAsyncOperation = "";
            mAsyncInProgress = false;
            // The deferred dispose runs before the ending operation's listener is called, so that
            // listener already sees an unbound helper.
            if (mDisposeAfterAsync) {
                dispose();
            }
        }
    }
}
