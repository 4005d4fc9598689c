/*
 * Drives a screen of draw-result shortcuts and a live prediction entry, and runs the subscription
 * purchase flow behind that entry. Each tap in Click either opens a result or prediction activity
 * with extras or, for a user with no subscription and no promo, shows a dialog that leads to
 * dialogPurchased. The purchase path runs dialogPurchased, a GET_ACCOUNTS check on API levels
 * above 22, getMailAddress and then setupSubscription. The period dialog from setupSubscription
 * reports back through onClick, which hands the chosen SKU to the host CountryActivity. Billing
 * results return through onActivityResult into mHelper, and mPurchaseFinishedListener then stores
 * the purchase on the server and sets the shared flags on the host's DataCommunication. The SKU
 * choice fields, primaryEmail and mHelper carry state between these steps, so the steps must run
 * in that order.
 */
package com.syrevan.live4dprediction.fragments;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.AccountPicker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.CountryActivity;
import com.syrevan.live4dprediction.DataCommunication;
import com.syrevan.live4dprediction.FreePredictionActivity;
import com.syrevan.live4dprediction.LivePredictionActivity;
import com.syrevan.live4dprediction.ParentResultActivity;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.PayloadRegistration;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.util.IabBroadcastReceiver;
import com.syrevan.live4dprediction.util.IabHelper;
import com.syrevan.live4dprediction.util.IabResult;
import com.syrevan.live4dprediction.util.InterstitialUtils;
import com.syrevan.live4dprediction.util.PrefUtils;
import com.syrevan.live4dprediction.util.Purchase;
import com.syrevan.live4dprediction.util.Session;
import com.syrevan.live4dprediction.views.BannerAdsView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogInterface.OnClickListener so that setupSubscription can pass itself as the
 * listener for both the period list and the dialog buttons, and onClick tells them apart by the id
 * it receives.
 */
public class SingaporeFragment extends Fragment implements DialogInterface.OnClickListener {

    public static final String TAG = "SingaporeFragment";
    /**
     * Request code of the account picker that getMailAddress starts. onActivityResult routes on it,
     * and every other request code goes to the billing helper.
     */
    public static final int ACCOUNT_PICKER = 10;

    /**
     * Host activity, cast in onAttach. Click, goIntent and setupSubscription read the subscription
     * and auto-renew flags from it, and a saved purchase writes them back.
     */
    DataCommunication dataCommunication;
    /**
     * Set from the "lang" argument in onCreate, then replaced in onCreateView by the "LANG"
     * preference, since onCreateView runs after onCreate. It is passed on as the "lang" extra to
     * LivePredictionActivity.
     */
    private String lang;

    /**
     * Each view below is bound by ButterKnife.bind in onCreateView, so none may be touched before
     * that call. The ImageViews are also the click targets routed to Click.
     */
    @BindView(R.id.img_prediciton_machine)
    ImageView img_prediciton;
    @BindView(R.id.img_monday)
    ImageView img_toto_monday;
    @BindView(R.id.img_wednesday)
    ImageView img_4d_wednesday;
    @BindView(R.id.img_saturday)
    ImageView img_4d_saturday;
    @BindView(R.id.img_live_prediciton)
    ImageView img_live_prediction;
    @BindView(R.id.img_sunday)
    ImageView img_4d_sunday;
    @BindView(R.id.img_thursday)
    ImageView img_toto_thursday;
    @BindView(R.id.img_new_result)
    ImageView img_new_result;
    @BindView(R.id.txt_last_result)
    TextView txt_last_resutlt;
    /**
     * Top banner, filled by the getIklan(2) request in setupBanner and hidden when that request
     * fails.
     */
    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;

    /**
     * Middle banner, filled the same way by the getIklan(4) request.
     */
    @BindView(R.id.banner_ads_mid)
    BannerAdsView bannerAdsMid;


    /**
     * Stores lang under the "lang" key in the arguments, which onCreate reads back. Arguments are
     * kept when the system re-creates the fragment, unlike constructor parameters.
     */
    public static SingaporeFragment newInstance(String lang) {
        SingaporeFragment singaporeFragment = new SingaporeFragment();
        Bundle args = new Bundle();

        args.putString("lang", lang);
        singaporeFragment.setArguments(args);
        return singaporeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_singapore, container, false);
        ButterKnife.bind(this, view);

        // Used by mPurchaseFinishedListener to send the purchase record to the server.
        mApiService = new ApiService(getContext());
        // Key handed to IabHelper when setupSubscription creates the helper.
        base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        lang = PrefUtils.getString(getContext(), "LANG");

        session = new Session(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners are requested again on every resume, so each return to the screen issues two
        // fresh requests.
        setupBanner();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails at attach time, with the host's description in the message, rather than
        // at the first tap that needs the flags.
        try {
            dataCommunication = (DataCommunication) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement DataCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance, and lang then stays unset until onCreateView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Log.d(TAG, bundle.toString());
            lang = bundle.getString("lang");
        }

        setHasOptionsMenu(true);
    }

    @OnClick({R.id.img_live_prediciton, R.id.img_monday, R.id.img_wednesday, R.id.img_saturday, R.id.img_new_result, R.id.img_prediciton_machine, R.id.img_sunday, R.id.img_thursday})
    void Click(View v) {
        // The flags are refreshed from the host on every tap, so each tap sees the host's current
        // values.
        mSubscribedToLivePrediction = dataCommunication.getSubscribedToLivePrediction();
        mAutoRenewEnabled = dataCommunication.getAutoRenewEnabled();

        switch (v.getId()) {
            case R.id.img_live_prediciton:
                // This gate uses ComDataModel's subscribed and promo flags, not the host flag read
                // above. The free dialog opens only when both are false; otherwise the live screen
                // opens with the host flag as "isSubscribe".
                if (!ComDataModel.getInstance().getSubscribed() && !ComDataModel.getInstance().getHasPromo()) {
                    // The dialog gets "singapore" under "country", and its subscribe and video
                    // buttons route back to dialogPurchased and dialogWatchVideo.
                    FreeDialogFragment freeDialogFragment = new FreeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("country", "singapore");
                    freeDialogFragment.setArguments(bundle);
                    // The child fragment manager ties the dialog to this fragment's lifecycle.
                    FragmentManager fm = getChildFragmentManager();
                    freeDialogFragment.setOnfreeDialogListener(new FreeDialogFragment.OnFreeDialogListener() {
                        @Override
                        public void onSubscribeClicked() {
                            dialogPurchased();
                        }

                        @Override
                        public void onWatchVideoClicked() {
                            dialogWatchVideo();
                        }
                    });
                    freeDialogFragment.show(fm, FreeDialogFragment.class.getSimpleName());
                } else
                    startActivity(new Intent(getContext(), LivePredictionActivity.class).putExtra("isSubscribe", mSubscribedToLivePrediction).putExtra("lang", lang).putExtra("ads", InterstitialUtils.getAvailableAds(getActivity())));
                break;

            case R.id.img_monday:
                // Monday and Thursday open toto results; Wednesday, Saturday and Sunday open 4d
                // results, each through goIntent.
                goIntent("Monday", "toto");
                break;

            case R.id.img_wednesday:
                goIntent("Wednesday", "4d");
                break;

            case R.id.img_saturday:
                goIntent("Saturday", "4d");
                break;

            case R.id.img_sunday:
                goIntent("Sunday", "4d");
                break;

            case R.id.img_thursday:
                goIntent("Thursday", "toto");
                break;

            case R.id.img_prediciton_machine:
                // The machine screen gets only the interstitial ads extra and no subscription
                // flags.
                Intent intent = new Intent(getContext(), FreePredictionActivity.class);
                intent.putExtra("ads", InterstitialUtils.getAvailableAds(getActivity()));
                startActivity(intent);
                break;

            case R.id.img_new_result:
                // Opens the result screen at page 0 without the "hari" and "JENIS" extras that
                // goIntent adds.
                startActivity(new Intent(getContext(), ParentResultActivity.class).putExtra("is_subscribe", mSubscribedToLivePrediction).putExtra("is_autorenew", mAutoRenewEnabled).putExtra("page", 0).putExtra("ads", InterstitialUtils.getAvailableAds(getActivity())));
                break;
        }
    }

    /**
     * Fires two independent asynchronous ad requests. Each callback runs when its request
     * completes, which can be after the fragment has been detached.
     */
    private void setupBanner() {
        BillingInterface billingInterface = BillingBuilder.builder(getContext()).create(BillingInterface.class);
        billingInterface.getIklan(2).enqueue(new Callback<IklanResponse>() {
            @Override
            public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                // A successful response fills the banner only while the fragment is still added. A
                // non-successful response hides the banner.
                if (response.isSuccessful()) {
                    if (isAdded()) {
                        bannerAds.setVisibility(View.VISIBLE);
                        bannerAds.setView(response.body().getUrl(), response.body().getGambar());
                    }
                } else bannerAds.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<IklanResponse> call, Throwable t) {
                bannerAds.setVisibility(View.GONE);
            }
        });

        // Same handling as above, for the middle banner.
        billingInterface.getIklan(4).enqueue(new Callback<IklanResponse>() {
            @Override
            public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                if (response.isSuccessful()) {
                    if (isAdded()) {
                        bannerAdsMid.setVisibility(View.VISIBLE);
                        bannerAdsMid.setView(response.body().getUrl(), response.body().getGambar());
                    }
                } else bannerAdsMid.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<IklanResponse> call, Throwable t) {
                bannerAdsMid.setVisibility(View.GONE);
            }
        });
    }

    /**
     * hari is the draw day, sent as "hari". jenis is the game type, sent as "JENIS". The
     * result screen always opens at page 0.
     */
    public void goIntent(String hari, String jenis) {
        Intent intentResult = new Intent(getContext(), ParentResultActivity.class);
        intentResult.putExtra("hari", hari);
        intentResult.putExtra("JENIS", jenis);
        // Both flags are read from the host at call time, so the result screen gets the current
        // subscription state.
        intentResult.putExtra("is_subscribe", dataCommunication.getSubscribedToLivePrediction());
        intentResult.putExtra("is_autorenew", dataCommunication.getAutoRenewEnabled());
        intentResult.putExtra("page", 0);
        intentResult.putExtra("ads", InterstitialUtils.getAvailableAds(getActivity()));

        startActivity(intentResult);
    }


    public void dialogWatchVideo() {
        RewardVideoDialogFragment rewardVideoDialogFragment = new RewardVideoDialogFragment();
        // Shown on the activity's fragment manager rather than the child manager used for the free
        // dialog, so the activity owns it.
        rewardVideoDialogFragment.show(getActivity().getSupportFragmentManager(), "reward");
    }

    public void dialogPurchased() {
        // Only the positive button has a handler. The neutral button just closes the dialog.
        new MaterialDialog.Builder(getContext())
                .title(R.string.liveprediction)
                .icon(getResources().getDrawable(R.drawable.premiumicon2))
                .limitIconToDefaultSize()
                .titleColorRes(R.color.colorBlue)
                .content(R.string.textpremium)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.getpremium)
                .positiveColor(getResources().getColor(R.color.colorBlue))
                .neutralText(R.string.notnow)
                .neutralColor(getResources().getColor(R.color.colorBlue))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runtime permissions apply above API 22, so the GET_ACCOUNTS check and
                        // request happen only there, and on 22 or below getMailAddress runs
                        // directly. For example, on API 23 without the grant,
                        // requestGET_ACCOUNTSPermission runs and onRequestPermissionsResult later
                        // calls getMailAddress.
                        if (Build.VERSION.SDK_INT > 22)
                            if (isGETACCOUNTSAllowed())
                                getMailAddress();
                            else requestGET_ACCOUNTSPermission();
                        else getMailAddress();
                    }
                })
                .show();
    }

    /**
     * Permission request code matched in onRequestPermissionsResult. It is separate from
     * ACCOUNT_PICKER, which is an activity request code.
     */
    private static final int REQUEST_GET_ACCOUNT = 112;

    /**
     * True only when the result is PERMISSION_GRANTED.
     */
    private boolean isGETACCOUNTSAllowed() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.GET_ACCOUNTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestGET_ACCOUNTSPermission() {
        // The fragment's own requestPermissions delivers the answer to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GET_ACCOUNT:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMailAddress();
                } else
                    Toast.makeText(getContext(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public void getMailAddress() {
        // Above API 22 the user picks an account in the system picker, and the name comes back
        // through onActivityResult under ACCOUNT_PICKER. On older levels the accounts are read
        // directly.
        if (Build.VERSION.SDK_INT > 22) {
            // Offers Google and legacy IMAP account types in the picker.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{
                            "com.google", "com.google.android.legacyimap"},
                    false, null, null, null, null);
            startActivityForResult(intent, ACCOUNT_PICKER);
        } else {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Only "com.google" accounts whose name matches the email address pattern are kept.
            Account[] accounts = AccountManager.get(getContext()).getAccountsByType("com.google");
            for (final Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    email.add(account.name);
                }
            }
            Log.d(TAG, email.toString());
            // With no matching account the flow stops here, and no subscription dialog appears.
            if (email.isEmpty()) return;
            // The first entry becomes primaryEmail. The list is a field and is not cleared here,
            // so on a repeat call the entries from earlier calls stay in front.
            primaryEmail = email.get(0);
            setupSubscription();
        }
    }


    /**
     * Collects the matching account names in getMailAddress.
     */
    ArrayList<String> email = new ArrayList<>();

    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * The four subscription SKUs. setupSubscription offers them as choices, and the purchase
     * listener acts only on these.
     */
    static final String SKU_LIVE_PREDICTION_MONTHLY = "live_prediction_monthly";
    static final String SKU_LIVE_PREDICTION_3MONTHS = "live_prediction_3months";
    static final String SKU_LIVE_PREDICTION_6MONTHS = "live_prediction_6months";
    static final String SKU_LIVE_PREDICTION_YEARLY = "live_prediction_yearly2";
    /**
     * Empty until mPurchaseFinishedListener saves a purchase. setupSubscription leaves this SKU
     * out of the upgrade list, and onClick sends it as the old SKU to replace.
     */
    String mLivePredictionSku = "";

    static final int RC_REQUEST = 10001;

    /**
     * Copies of the host's flags, refreshed in Click and setupSubscription before use.
     */
    boolean mSubscribedToLivePrediction = false;
    boolean mAutoRenewEnabled;
    private String base64EncodedPublicKey;
    /**
     * Account name from getMailAddress or from the account picker, sent to the server with the
     * payload.
     */
    private String primaryEmail;

    // The helper object
    IabHelper mHelper;

    /**
     * Map dialog list positions 0 to 3 to SKUs. setupSubscription fills them, and onClick reads
     * them and then clears them.
     */
    String mFirstChoiceSku = "";
    String mSecondChoiceSku = "";
    String mThirdChoiceSku = "";
    String mFourthChoiceSku = "";
    /**
     * SKU of the last tapped list item. Empty means continue was pressed without a tap, and
     * onClick then uses the first choice, which matches the preselected item 0.
     */
    String mSelectedSubscriptionPeriod = "";
    private ApiService mApiService;
    private ApiInterface mApiInterface;
    private int daysleft;

    private void setupSubscription() {
        mSubscribedToLivePrediction = dataCommunication.getSubscribedToLivePrediction();
        mAutoRenewEnabled = dataCommunication.getAutoRenewEnabled();

        Log.d(TAG, "Creating IAB helper.");
        // A new helper is created on every call. Setup finishes asynchronously, the period dialog
        // below is shown without waiting for it, and a failed setup is only logged.
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup Finished");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
            }
        });

        CharSequence items[];
        // A subscriber with auto-renew gets three options: the four periods minus the current SKU.
        // For example, a current SKU of live_prediction_3months gives monthly, 6 months and yearly
        // at positions 0 to 2. Any other current SKU, including an empty one, falls to the last
        // branch, which leaves out yearly.
        if (mSubscribedToLivePrediction && mAutoRenewEnabled) {
            items = new CharSequence[3];
            if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_MONTHLY)) {
                items[0] = getString(R.string.subscription_period_3months);
                items[1] = getString(R.string.subscription_period_6months);
                items[2] = getString(R.string.subscription_period_yearly);
                mFirstChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_3MONTHS)) {
                items[0] = getString(R.string.subscription_period_monthly);
                items[1] = getString(R.string.subscription_period_6months);
                items[2] = getString(R.string.subscription_period_yearly);
                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_6MONTHS)) {
                items[0] = getString(R.string.subscription_period_monthly);
                items[1] = getString(R.string.subscription_period_3months);
                items[2] = getString(R.string.subscription_period_yearly);
                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else {
                items[0] = getString(R.string.subscription_period_monthly);
                items[1] = getString(R.string.subscription_period_3months);
                items[2] = getString(R.string.subscription_period_6months);
                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
            }
            // Cleared because the three-item list has no position 3.
            mFourthChoiceSku = "";
        } else {
            // Not subscribed, or subscribed without auto-renew, gives all four periods with
            // monthly first.
            items = new CharSequence[4];
            items[0] = getString(R.string.subscription_period_monthly);
            items[1] = getString(R.string.subscription_period_3months);
            items[2] = getString(R.string.subscription_period_6months);
            items[3] = getString(R.string.subscription_period_yearly);
            mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
            mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
            mThirdChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
            mFourthChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
        }

        int titleId;
        // The title is the sign-up prompt if not subscribed, the re-sign-up prompt if auto-renew
        // is off, and the update prompt otherwise.
        if (!mSubscribedToLivePrediction) {
            titleId = R.string.subscription_period_prompt;
        } else if (!mAutoRenewEnabled) {
            titleId = R.string.subscription_resignup_prompt;
        } else {
            titleId = R.string.subscription_update_prompt;
        }
        AlertDialog.Builder subPeriodBuilder = new AlertDialog.Builder(getContext());
        // Item 0 starts checked, and this fragment receives item taps and both button presses
        // through onClick.
        subPeriodBuilder.setTitle(titleId)
                .setSingleChoiceItems(items, 0, this)
                .setPositiveButton(R.string.subscription_prompt_continue, this)
                .setNegativeButton(R.string.subscription_prompt_cancel, this);
        subPeriodBuilder.create().show();

    }

    /**
     * Item taps pass the list position, 0 to 3, while the buttons pass DialogInterface's negative
     * button constants, so a tap and a press never share an id. For example, in the four-item
     * dialog, tapping position 2 and then continue buys live_prediction_6months.
     */
    public void onClick(DialogInterface dialog, int id) {
        if (id == 0) mSelectedSubscriptionPeriod = mFirstChoiceSku;
        else if (id == 1) mSelectedSubscriptionPeriod = mSecondChoiceSku;
        else if (id == 2) mSelectedSubscriptionPeriod = mThirdChoiceSku;
        else if (id == 3) mSelectedSubscriptionPeriod = mFourthChoiceSku;
        else if (id == DialogInterface.BUTTON_POSITIVE) {
            // The random "LP." label becomes the developer payload, which the listener reads back
            // from the purchase and sends to the server.
            String payloadLabel = "LP." + UUID.randomUUID().toString();

            if (TextUtils.isEmpty(mSelectedSubscriptionPeriod)) {
                mSelectedSubscriptionPeriod = mFirstChoiceSku;
            }

            // oldSkus stays null on a first purchase or when the current SKU is picked again.
            // Otherwise it holds the current SKU; for example, a monthly subscriber choosing
            // yearly passes [live_prediction_monthly].
            List<String> oldSkus = null;
            if (!TextUtils.isEmpty(mLivePredictionSku)
                    && !mLivePredictionSku.equals(mSelectedSubscriptionPeriod)) {
                // The user currently has a valid subscription, any purchase action is going to
                // replace that subscription
                oldSkus = new ArrayList<String>();
                oldSkus.add(mLivePredictionSku);
            }
            ((CountryActivity) getActivity()).purchaseLauncer(this, mHelper, mPurchaseFinishedListener, mSelectedSubscriptionPeriod, oldSkus, payloadLabel);
            // Reset the dialog options

            mSelectedSubscriptionPeriod = "";
            // The choices are cleared after the launch, so any new purchase needs a fresh dialog
            // from setupSubscription.
            mFirstChoiceSku = "";
            mSecondChoiceSku = "";
            mThirdChoiceSku = "";
            mFourthChoiceSku = "";
        } else if (id != DialogInterface.BUTTON_NEGATIVE) {
            // Neither a list item nor one of the dialog buttons, this should not happen
            Log.e(TAG, "Unknown button clicked in subscription dialog: " + id);
        }
    }


    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Runs once mHelper has handled the purchase result passed in from onActivityResult.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // A failed purchase is only logged, and nothing changes locally.
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Check if the purchase was a subscription
            if (purchase.getSku().equals(SKU_LIVE_PREDICTION_MONTHLY)
                    || purchase.getSku().equals(SKU_LIVE_PREDICTION_3MONTHS)
                    || purchase.getSku().equals(SKU_LIVE_PREDICTION_6MONTHS)
                    || purchase.getSku().equals(SKU_LIVE_PREDICTION_YEARLY)) {
                // Record the inapp Order Id for future reference
                String orderId = purchase.getOrderId();
                // The order id, SKU, purchase time and payload are sent to savePayload together
                // with primaryEmail.
                String purchasedSku = purchase.getSku();
                long purchaseTime = purchase.getPurchaseTime();
                String payloadLabel = purchase.getDeveloperPayload();

                // The flags and the SKU change only after the server answers with a non-error
                // PayloadRegistration. A null body, an error flag or a network failure leaves
                // local state unchanged and shows the user nothing.
                mApiService.savePayload(primaryEmail, orderId, purchasedSku, purchaseTime, payloadLabel, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        PayloadRegistration payloadRegistration = (PayloadRegistration) response.body();
                        if (payloadRegistration != null && !payloadRegistration.isError()) {
                            Log.d(TAG, "success save payload to server");
                            Toast.makeText(getActivity(), "Thank you for subscription to live prediction", Toast.LENGTH_SHORT).show();
                            // set the flag which indicates which subscription succeeded
                            dataCommunication.setSubscribedToLivePrediction(true);
                            // The host flags are set first, so later reads in Click and goIntent
                            // see the subscription.
                            dataCommunication.setAutoRenewEnable(purchase.isAutoRenewing());
                            mLivePredictionSku = purchase.getSku();
                            Log.d(TAG, "Live Prediction subscription purchased.");
                            // Subscribes the device to both push topics for live predictions.
                            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
                            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
                            startActivity(new Intent(getActivity(), LivePredictionActivity.class).putExtra("lang", lang).putExtra("country", "singapore"));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d(TAG, "Failure save payload to server : " + t);
                    }
                });
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // An account picker result starts setupSubscription with the chosen account. A null intent
        // or missing extras does nothing.
        if (requestCode == ACCOUNT_PICKER) {
            if (data != null && data.getExtras() != null) {
                String accountName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
                Log.d(TAG, "Selected account " + accountName);
                primaryEmail = accountName;
                setupSubscription();
            }
        } else {
            // Pass on the activity result to the helper for handling
            if (mHelper == null) return;
            // Any other request code goes to mHelper. Codes the helper does not handle go to the
            // base handler.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    private Session session;

    public void updateTxtLastResult() {
        // Sets the last-result label to its fixed string. The label is bound only in onCreateView,
        // so callers must wait until the view exists.
        txt_last_resutlt.setText(R.string.last_result);
    }

}
