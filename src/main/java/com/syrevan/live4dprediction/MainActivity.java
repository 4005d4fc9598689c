/*
 * Runs the home screen: it binds its views, loads a native ad, a pop-up image ad and a banner from
 * the backend, and on first run subscribes the device to the basic 4D push topics. It also starts
 * in-app billing. Once setup ends, it listens for purchase broadcasts and queries the inventory,
 * and the inventory listener sets the subscription state. An owned subscription must match the
 * order id stored on the server before premium topics are turned on. With none, premium topics are
 * dropped and, once READ_PHONE_STATE is granted, the device id is used to fetch the install data
 * that enables or ends the promo.
 */
package com.syrevan.live4dprediction;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.PhoneId;
import com.syrevan.live4dprediction.model.PopupResponse;
import com.syrevan.live4dprediction.model.PurchaseInfo;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.util.IabBroadcastReceiver;
import com.syrevan.live4dprediction.util.IabHelper;
import com.syrevan.live4dprediction.util.IabResult;
import com.syrevan.live4dprediction.util.InterstitialUtils;
import com.syrevan.live4dprediction.util.Inventory;
import com.syrevan.live4dprediction.util.PrefUtils;
import com.syrevan.live4dprediction.util.Purchase;
import com.syrevan.live4dprediction.util.UniqueDeviceUtil;
import com.syrevan.live4dprediction.views.BannerAdsView;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Billing broadcasts reach receivedBroadcast, which queries the inventory again; the
 * DataCommunication methods let ComDataModel read and overwrite the two subscription flags kept
 * here.
 */
public class MainActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener, DataCommunication {

    public static final String TAG = "MainActivity";

    @BindView(R.id.img_pools)
    ImageView img_pools;

    @BindView(R.id.img_hongkong)
    ImageView img_hongkong;

    @BindView(R.id.ads_center)
    ImageView adsCenter;

    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;

    /**
     * Both come from the server in getInstalledTime and go to oneDayPromo, where date_time is
     * "now" and installed_time is the moment the promo ends; on first run installed_time briefly
     * holds the local install moment too.
     */
    private long date_time;
    private long installed_time;

    /**
     * mApiService looks up stored order ids and install data, while billingService supplies the
     * pop-up and banner ad content.
     */
    private ApiService mApiService;
    private BillingInterface billingService;

    /**
     * mHelper becomes null in onDestroy, and every billing callback checks for that so it stops
     * instead of using a disposed helper.
     */
    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;

    // Does the user have live prediction Subscription
    boolean mSubscribedToLivePrediction = false;
    /**
     * After each inventory query this is true only if one of the four SKUs is owned and
     * auto-renewing; stateChange can also overwrite it from ComDataModel.
     */
    boolean mAutoRenewEnabled = false;

    // SKU for our subscriptions
    static final String SKU_LIVE_PREDICTION_MONTHLY = "live_prediction_monthly";
    static final String SKU_LIVE_PREDICTION_3MONTHS = "live_prediction_3months";
    static final String SKU_LIVE_PREDICTION_6MONTHS = "live_prediction_6months";
    static final String SKU_LIVE_PREDICTION_YEARLY = "live_prediction_yearly2";

    /**
     * Holds the SKU picked by the inventory listener, or an empty string when no subscription is
     * auto-renewing.
     */
    String mLivePredictionSku = "";
    private ApiInterface mApiInterface;

    private String base64EncodedPublicKey;

    /**
     * Request code sent with the READ_PHONE_STATE request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    int REQUEST_PERMISSION = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before getCenterAds and setupBanner, because their network callbacks
        // write to adsCenter and bannerAds.
        ButterKnife.bind(this);
        InterstitialUtils.resetCount(this);
        AdsUtil.getInstance(this);
        mApiService = new ApiService(this);
        billingService = BillingBuilder.builder(this).create(BillingInterface.class);
        getCenterAds();
        // Registers this activity so later changes in ComDataModel arrive through stateChange.
        ComDataModel.getInstance().setListener(this);
        showNative();

        if (PrefUtils.getFirstRun(this, "firstrun")) { // ini untuk metode check firstRun pertama kali
            PrefUtils.setFirstRun(this, "firstrun");
            // Unsubscribing from "4D" first and then subscribing again makes the topic list the
            // same on every first run.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("4D");
            Log.d(TAG, "Subscribe to Singapore & Hongkong 4D");
            FirebaseMessaging.getInstance().subscribeToTopic("4D");
            FirebaseMessaging.getInstance().subscribeToTopic("hongkong_4d");
            FirebaseMessaging.getInstance().subscribeToTopic("singapore_toto");

            // The local install moment is only saved to preferences; the promo check uses the
            // installed_time returned by the server instead.
            installed_time = Calendar.getInstance().getTimeInMillis();
            PrefUtils.setInstalledTime(this,"installed_time",installed_time);
        }

        //Get Token ID
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("Token ID", "Token " + token);

        base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // setupHelper has to run after base64EncodedPublicKey is set, because the IabHelper
        // constructor receives the key.
        setupHelper();
        setupBanner();

    }

    private void showNative() {


        // The template view stays as the layout defines it until an ad arrives; a failed load is
        // only logged.
        AdLoader adLoader = new AdLoader.Builder(getBaseContext(), getString(R.string.native_ad))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // The try/catch keeps a failing log call from stopping the template from being
                    // shown.
                    try {
                        Log.d("Native", unifiedNativeAd.getBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TemplateView template = findViewById(R.id.my_template);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(unifiedNativeAd);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        try {
                            Log.d("Native", adError.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void getCenterAds() {
        // The pop-up ad is shown only when a body arrives and its status is true; otherwise, or on
        // a network failure, adsCenter keeps its layout visibility.
        billingService.getPopupAds().enqueue(new Callback<PopupResponse>() {
            @Override
            public void onResponse(Call<PopupResponse> call, Response<PopupResponse> response) {
                PopupResponse body = response.body();
                if (body != null && body.isStatus()) {
                        adsCenterAvailableState(body);
                }
                Log.d(TAG, "PopupAds: " + body);
            }

            @Override
            public void onFailure(Call<PopupResponse> call, Throwable t) {
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    private void adsCenterAvailableState(PopupResponse response) {
        Log.d(TAG, "Popup Ready to render " + response.toString());
        adsCenter.setVisibility(View.VISIBLE);

        // Glide loads the image from the response's picture URL into the view.
        Glide.with(this).load(response.getGambar()).into(adsCenter);

        // The listener captures this response, so every tap opens the same URL in whatever app
        // handles ACTION_VIEW.
        adsCenter.setOnClickListener(view -> {
            String value = response.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(value));
            startActivity(intent);
        });
    }

    private void setupBanner() {
        // Any successful HTTP response shows the banner with the returned link and image; an error
        // status or a network failure hides it.
        billingService.getIklan(1).enqueue(new Callback<IklanResponse>() {
            @Override
            public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                if (response.isSuccessful()) {
                    bannerAds.setVisibility(View.VISIBLE);
                    bannerAds.setView(
                            response.body().getUrl(),
                            response.body().getGambar()
                    );
                } else {
                    bannerAds.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<IklanResponse> call, Throwable t) {
                bannerAds.setVisibility(View.GONE);
            }
        });
    }

    private void setupHelper() {

        /**
         * Setting up In-app Billing
         */

        Log.d(TAG, "Creating IAB helper.");
        // The helper is kept in a field so the callbacks and onDestroy can check and dispose of
        // it.
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup Finished");

                // A failed setup is only logged; the steps below still run whenever the helper has
                // not been disposed.
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // Dynamically register for broadcast messages about updated purchases,
                // after IabHelper is set up but before the first inventory query.
                mBroadcastReceiver = new IabBroadcastReceiver(MainActivity.this);
                // Purchases made outside this screen then trigger receivedBroadcast, which reloads
                // the inventory.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                // Now get an inventory of the subscriptions we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // If another billing call is still running, the query is skipped and only
                    // logged, so the subscription state stays as it was.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.d(TAG, "Error querying inventory. Another async operation in progress.");
                }


            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after setup and after every purchase broadcast, so all flags and topics below are
        // recomputed each time the inventory changes.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }else{
                // getPurchase gives null for each SKU the user does not own.
                Purchase monthlySubscription = inventory.getPurchase(SKU_LIVE_PREDICTION_MONTHLY);
                Purchase threeMonthsSubscription = inventory.getPurchase(SKU_LIVE_PREDICTION_3MONTHS);
                Purchase sixMonthsSubscription = inventory.getPurchase(SKU_LIVE_PREDICTION_6MONTHS);
                Purchase yearlySubscription = inventory.getPurchase(SKU_LIVE_PREDICTION_YEARLY);

                // Is it monthly?
                if (monthlySubscription != null && monthlySubscription.isAutoRenewing()) {
                    Log.d(TAG, monthlySubscription.toString());
                    mLivePredictionSku = SKU_LIVE_PREDICTION_MONTHLY;
                    mAutoRenewEnabled = true;
                }// Is it 3 months?
                  else if (threeMonthsSubscription != null && threeMonthsSubscription.isAutoRenewing()) {
                    Log.d(TAG, threeMonthsSubscription.toString());
                    mLivePredictionSku = SKU_LIVE_PREDICTION_3MONTHS;
                    mAutoRenewEnabled = true;
                }// Is it 6 months?
                   else if (sixMonthsSubscription != null && sixMonthsSubscription.isAutoRenewing()) {
                    Log.d(TAG, sixMonthsSubscription.toString());
                    mLivePredictionSku = SKU_LIVE_PREDICTION_6MONTHS;
                    mAutoRenewEnabled = true;
                }// Is it yearly?
                else if (yearlySubscription != null && yearlySubscription.isAutoRenewing()) {
                    Log.d(TAG, yearlySubscription.toString());
                    mLivePredictionSku = SKU_LIVE_PREDICTION_YEARLY;
                    mAutoRenewEnabled = true;
                }// No live prediction
                   else {
                    mLivePredictionSku = "";
                    mAutoRenewEnabled = false;
                }

                // Verification uses the first owned purchase in the same order, whether or not it
                // renews; in the example above the monthly purchase is the one sent to
                // verifyOrderId.
                if (monthlySubscription != null) {
                    verifyOrderId(monthlySubscription);
                }
                else if (threeMonthsSubscription != null) {
                    verifyOrderId(threeMonthsSubscription);
                }
                else if (sixMonthsSubscription != null) {
                    verifyOrderId(sixMonthsSubscription);
                }
                else if (yearlySubscription != null) {
                    verifyOrderId(yearlySubscription);
                }else {
                    Log.d(TAG, "User does not have live prediction subscription");

                    // This branch runs only when none of the four purchases is owned, so the
                    // premium flag and the premium topics are cleared.
                    if (!mAutoRenewEnabled) {

                        AdsRewardPref.setSubscribed(MainActivity.this.getBaseContext(),false);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction_hongkong");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("premium_singapore");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("premium_hongkong");
                        Log.d(TAG, "unsubscribed live prediction");


                        // The install-data lookup needs the device id; without the permission the
                        // request goes through checkPermission, and onRequestPermissionsResult
                        // continues after a grant.
                        if (!isPermissionAllowed()) {
                            checkPermission();
                        } else {
                            String phoneId = UniqueDeviceUtil.getDeviceId(getBaseContext());
                            AdsRewardPref.recordPhoneId(getBaseContext(), phoneId);
                            getInstalledTime(phoneId);
                        }

                    }


                }
            }
        }
    };

    /**
     * Turns premium on only when the server's stored order id equals the purchase's order id; a
     * null body or a different id clears the flag, and a network failure changes nothing.
     */
    public void verifyOrderId(final Purchase purchase) {
        final String orderId = purchase.getOrderId();
        mApiService.getPayload(orderId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                final PurchaseInfo purchaseInfo = (PurchaseInfo) response.body();

                // Order id stored on the server for this purchase
                String storedOrderId = purchaseInfo != null ? purchaseInfo.getOrder_id() : null;

                // Subscribed only if it matches the purchase's order id
                if (storedOrderId != null && storedOrderId.equals(orderId)) {
                    AdsRewardPref.setSubscribed(MainActivity.this.getBaseContext(),true);

                    mSubscribedToLivePrediction = true;
                    // Sets the shared model so that other screens observing ComDataModel see the
                    // subscribed state.
                    ComDataModel.getInstance().changeStateSubscribed(true,true);
                    Log.d(TAG, String.valueOf(ComDataModel.getInstance().getSubscribed()));
                    Log.d(TAG, "User has live prediction subscription");

                    // Premium topics are always joined, but the two live prediction topics are
                    // joined only if the user turned on the matching switch in preferences.
                    FirebaseMessaging.getInstance().subscribeToTopic("premium_singapore");
                    FirebaseMessaging.getInstance().subscribeToTopic("premium_hongkong");

                    if (PrefUtils.isSwitchChecked(MainActivity.this, "switch_prediction_singapore")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
                    }

                    if (PrefUtils.isSwitchChecked(MainActivity.this, "switch_prediction_hongkong")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
                    }
                } else {
                    mSubscribedToLivePrediction = false;
                    AdsRewardPref.setSubscribed(MainActivity.this.getBaseContext(), false);
                    // Re-enables both entry images so that the pools screens stay reachable
                    // without a subscription.
                    img_pools.setEnabled(true);
                    img_hongkong.setEnabled(true);
                    Log.d(TAG, "PurchaseInfo tidak ditemukan");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d(TAG, "Failure get payload : caused" + t);
            }
        });
    }

    @OnClick(R.id.img_pools)
    void click() {
        // Both images open CountryActivity; the "page" extra is 0 here and 1 in clickhkg.
        startActivity(new Intent(this, CountryActivity.class).putExtra("page",0));

    }

    @OnClick(R.id.img_hongkong)
    void clickhkg() {
        startActivity(new Intent(this, CountryActivity.class).putExtra("page",1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_setting:

                // The settings item opens the notification settings screen; any other item goes to
                // the default handling.
                startActivity(new Intent(MainActivity.this, SettingNotifActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver exists only if billing setup reached its registration step, hence the null
        // check before unregistering.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            // Setting mHelper to null right after disposal is what makes pending billing callbacks
            // return early.
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            // If mHelper is already null here, because the activity was destroyed, this call would
            // throw.
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d(TAG, "Error querying inventory. Another async operation in progress.");
        }
    }

    @Override
    public boolean getSubscribedToLivePrediction() {
        return this.mSubscribedToLivePrediction;
    }

    @Override
    public void setSubscribedToLivePrediction(boolean subscribedToLivePrediction) {
        mSubscribedToLivePrediction = subscribedToLivePrediction;
    }

    @Override
    public boolean getAutoRenewEnabled() {
        return this.mAutoRenewEnabled;
    }

    @Override
    public void setAutoRenewEnable(boolean autoRenewEnabled) {
        mAutoRenewEnabled = autoRenewEnabled;
    }

    @Override
    public void stateChange() {
        // Copies the shared model's flags over the local ones; ComDataModel calls this after its
        // state changes.
        mSubscribedToLivePrediction = ComDataModel.getInstance().getSubscribed();
        mAutoRenewEnabled = ComDataModel.getInstance().getAutoRenew();
    }

    private void checkPermission() {

        // Only API 23 and above ask for permissions at runtime; on older versions the permission
        // is granted at install, so the id is read and the install data fetched right away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) { // Android 6 or Higher
            if (isPermissionAllowed()) {
                String phoneId = UniqueDeviceUtil.getDeviceId(getBaseContext());
                AdsRewardPref.recordPhoneId(getBaseContext(), phoneId);

            } else {
                requestReadPhoneStatePermission();
            }
        } else {
            String phoneId = UniqueDeviceUtil.getDeviceId(getBaseContext());
            AdsRewardPref.recordPhoneId(getBaseContext(), phoneId);
            getInstalledTime(phoneId);
        }
    }

    private boolean isPermissionAllowed() {
        return ContextCompat.checkSelfPermission(MainActivity.this,
                android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestReadPhoneStatePermission() {

        ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                android.Manifest.permission.READ_PHONE_STATE);
        // The answer arrives in onRequestPermissionsResult under request code REQUEST_PERMISSION.
        ActivityCompat.requestPermissions(
                MainActivity.this,
                new String[]{android.Manifest.permission.READ_PHONE_STATE},
                REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array means the request was interrupted, so it is treated the
            // same as a denial and a toast is shown.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                String phoneId = UniqueDeviceUtil.getDeviceId(getBaseContext());
                AdsRewardPref.recordPhoneId(getBaseContext(), phoneId);
                getInstalledTime(phoneId);


            } else {
                Toast.makeText(this, R.string.permission_deny, Toast.LENGTH_LONG).show();
            }
        }
    }

    // Enables the promo while the current date is before the expiry date, disables it otherwise
    public void oneDayPromo(long date_now, long date_install) {

        Calendar dayToday = Calendar.getInstance();
        dayToday.setTimeInMillis(date_now);

        Calendar dayOfInstall = Calendar.getInstance();
        dayOfInstall.setTimeInMillis(date_install);

        Log.d("OneDay", "Current date is : " + dayToday.getTime());
        Log.d("OneDay", "Expired date is : " + dayOfInstall.getTime());

        // The promo stays on while "now" is before the server's expiry moment; for example,
        // date_now 1000 and date_install 5000 turns it on, while date_install 0 always turns it
        // off.
        if (dayToday.before(dayOfInstall)) {

            // Besides setting the model flag, the promo joins both live prediction topics and
            // turns on both switches, so the settings screen shows them as enabled.
            ComDataModel.getInstance().setmHasPromo(true,1);
            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
            PrefUtils.setSwitchChecked(getBaseContext(),"switch_prediction_singapore",true);
            PrefUtils.setSwitchChecked(getBaseContext(),"switch_prediction_hongkong",true);

        } else {
        // When the promo ends, both live prediction topics are dropped, but the switches keep
        // their stored values.
        ComDataModel.getInstance().setmHasPromo(false,0);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction_hongkong");
        }


    }


    private void getInstalledTime(String phoneId) {
        mApiService.getInstalledTime(phoneId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                PhoneId installData = (PhoneId) response.body();
                if (installData != null) {
                    // Long.parseLong throws NumberFormatException if the server's installed_time
                    // is not a plain integer string.
                    installed_time = Long.parseLong(installData.getInstalled_time());
                    date_time = installData.getDate_time();
                    Log.d(TAG, "installed time : " + installed_time);
                    oneDayPromo(date_time, installed_time);


                }else {
                    // With no body, an expiry of 0 is always in the past, so the promo is turned
                    // off.
                    oneDayPromo(System.currentTimeMillis(), 0);
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only logs, so the promo state and the topics keep their
                // earlier values.
                Log.d(TAG, "failed because : "+ t);
            }
        });

    }
}
