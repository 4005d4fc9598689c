/*
 * Builds the Hong Kong home screen: a grid of image buttons that open prediction, result and
 * per-weekday result screens, plus two banner ads that are fetched from the server on every
 * resume. Subscription state comes from the hosting activity through DataCommunication and from
 * the ComDataModel singleton. Without a subscription or promo, the live-prediction button opens a
 * dialog that offers a purchase or a reward video. The purchase path runs from dialogPurchased to
 * a GET_ACCOUNTS check, then to an account choice that fills primaryEmail, then to
 * setupSubscription, whose period dialog reports back through onClick. The positive button passes
 * the chosen SKU to CountryActivity.purchaseLauncer, and mPurchaseFinishedListener registers a
 * finished purchase with the server before it opens the live screen.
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
import com.syrevan.live4dprediction.LiveHongkongActivity;
import com.syrevan.live4dprediction.ParentResultActivity;
import com.syrevan.live4dprediction.PredictionHongkongActivity;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.PayloadRegistration;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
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
 * Implements DialogInterface.OnClickListener so that the period dialog built in setupSubscription
 * sends both its list-row taps and its button presses to this fragment's onClick.
 */
public class HongkongFragment extends Fragment implements DialogInterface.OnClickListener {

    public static final String TAG = "HongkongFragment";
    /**
     * Assigned in onAttach from the host context; it supplies the subscription and auto-renew
     * flags that are read before clicks, and it receives the new flags after a purchase is
     * registered.
     */
    DataCommunication dataCommunication;
    /**
     * Request code for the account picker; onActivityResult uses it to tell the picker's result
     * apart from billing results.
     */
    public static final int ACCOUNT_PICKER=10;
    /**
     * SKU of the current live-prediction subscription. It starts empty and is set only after the
     * server accepts a purchase; setupSubscription leaves this period out of the upgrade list, and
     * onClick passes it on as the old SKU to replace.
     */
    String mLivePredictionSku="";
    /**
     * The four choice SKUs map dialog rows 0 to 3 onto product IDs. setupSubscription fills them
     * and onClick clears them after it launches a purchase; the fourth stays empty when only three
     * rows are shown.
     */
    String mFirstChoiceSku="";
    String mSecondChoiceSku="";
    String mThirdChoiceSku ="";
    String mFourthChoiceSku ="";
    /**
     * SKU of the tapped row; while it is empty, the positive button falls back to the first
     * choice.
     */
    String mSelectedSubscriptionPeriod = "";
    /**
     * Filled by the pre-API-23 path of getMailAddress with account names that match the email
     * pattern; it is not cleared between calls, so index 0 keeps the first name ever added.
     */
    ArrayList<String> email = new ArrayList<>();
    /**
     * Key passed to IabHelper in setupSubscription; it is assigned in onCreateView.
     */
    private String base64EncodedPublicKey;
    /**
     * Product IDs of the four subscription periods; the purchase listener acts only on purchases
     * whose SKU is one of these.
     */
    static final String SKU_LIVE_PREDICTION_YEARLY = "live_prediction_yearly2";
    static final String SKU_LIVE_PREDICTION_6MONTHS = "live_prediction_6months";
    static final String SKU_LIVE_PREDICTION_3MONTHS = "live_prediction_3months";
    static final String SKU_LIVE_PREDICTION_MONTHLY = "live_prediction_monthly";
    /**
     * Cached copies of the host's flags, refreshed from dataCommunication at the start of ClickImg
     * and of setupSubscription.
     */
    boolean mSubscribedToLivePrediction;
    boolean mAutoRenewEnabled;

    /**
     * Request code for the runtime GET_ACCOUNTS permission, checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_GET_ACCOUNT = 112;
    /**
     * Created in onCreateView; the purchase listener uses it to save the purchase payload to the
     * server.
     */
    private ApiService mApiService;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    /**
     * Billing helper, created anew on each setupSubscription call; until then it is null, and
     * onActivityResult and the purchase listener return early.
     */
    IabHelper mHelper;

    /**
     * Set from the "lang" argument in onCreate, then set again from the LANG preference in
     * onCreateView, which runs later, so the preference value is the one the intents carry.
     */
    private String lang;
    private Session session;
    /**
     * Account name under which purchases are registered; it comes from the picker result or, on
     * older platforms, from the first matching Google account.
     */
    private String primaryEmail;

    private ApiInterface mApiInterface;

    @BindView(R.id.txt_last_result)
    TextView txt_last_resutlt;

    /**
     * Top and middle banners, filled by setupBanner from ad slots 3 and 5.
     */
    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;
    @BindView(R.id.banner_ads_mid)
    BannerAdsView bannerAdsMid;
    @BindView(R.id.img_prediciton_machine)
    ImageView img_prediciton;
    @BindView(R.id.img_new_result)
    ImageView img_new_result;
    @BindView(R.id.img_monday)
    ImageView img_monday;
    @BindView(R.id.img_tuesday)
    ImageView img_tuesday;
    @BindView(R.id.img_wednesday)
    ImageView img_wednesday;
    @BindView(R.id.img_thursday)
    ImageView img_thursday;
    @BindView(R.id.img_friday)
    ImageView img_friday;
    @BindView(R.id.img_saturday)
    ImageView img_saturday;
    @BindView(R.id.img_sunday)
    ImageView img_sunday;
    @BindView(R.id.img_live_prediciton)
    ImageView img_live_prediction;

    /**
     * Stores the language under "lang" in the arguments bundle, which onCreate reads back;
     * arguments are kept by the framework when the fragment is re-created.
     */
    public static HongkongFragment newInstance(String lang) {
        HongkongFragment hongkongFragment = new HongkongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lang", lang);
        hongkongFragment.setArguments(bundle);
        return hongkongFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hongkong, container, false);
        // Binding has to happen before any click handler or setupBanner runs, because both use the
        // bound view fields.
        ButterKnife.bind(this, view);
        mApiService = new ApiService(getContext());
        base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        lang = PrefUtils.getString(getContext(), "LANG");
        session = new Session(getContext());
        return view;
    }

    @Override
    public void onResume() {
        // Banners are requested again on each resume, so every return to this screen sends two new
        // ad requests.
        super.onResume();
        setupBanner();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DataCommunication; any other host fails at attach time with a
        // ClassCastException whose message names the context.
        try{
            dataCommunication = (DataCommunication)context;
        }catch (ClassCastException p){
            throw new ClassCastException(context.toString() + "must implement DataCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            Log.d(TAG, args.toString());
            lang = args.getString("lang");
        }
        setHasOptionsMenu(true);
    }

    @OnClick(value = {
            R.id.img_prediciton_machine, R.id.img_new_result, R.id.img_live_prediciton, R.id.img_monday,
            R.id.img_tuesday, R.id.img_wednesday, R.id.img_thursday, R.id.img_friday, R.id.img_saturday, R.id.img_sunday
    })
    void ClickImg(View view){
        // Flags are refreshed before the switch so that the extras and the live-prediction branch
        // reflect the host's current values.
        mSubscribedToLivePrediction = dataCommunication.getSubscribedToLivePrediction();
        mAutoRenewEnabled = dataCommunication.getAutoRenewEnabled();
        switch (view.getId()) {
            case R.id.img_live_prediciton:
                // Access depends on the subscribed or promo flag in the shared ComDataModel, not
                // on the cached mSubscribedToLivePrediction, which is only forwarded as the
                // isSubscribe extra.
                if (ComDataModel.getInstance().getSubscribed() || ComDataModel.getInstance().getHasPromo()) {
                    startActivity(new Intent(getContext(), LiveHongkongActivity.class)
                            .putExtra("isSubscribe",
                                    mSubscribedToLivePrediction).putExtra("lang", lang)
                            .putExtra("ads", InterstitialUtils.getAvailableAds(getActivity())));
                } else {
                    // Without access, a FreeDialogFragment marked with country "hongkong" offers
                    // two routes: subscribing leads to dialogPurchased and watching a video leads
                    // to dialogWatchVideo.
                    FreeDialogFragment freeDialogFragment = new FreeDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("country", "hongkong");
                    freeDialogFragment.setArguments(args);
                    // Using the child fragment manager ties the dialog's lifetime to this
                    // fragment.
                    FragmentManager ft = getChildFragmentManager();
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
                    freeDialogFragment.show(ft, FreeDialogFragment.class.getSimpleName());
                }
                break;
            case R.id.img_prediciton_machine:
                startActivity(new Intent(getContext(), PredictionHongkongActivity.class)
                        .putExtra("ads", InterstitialUtils.getAvailableAds(getActivity())));
                break;
            case R.id.img_new_result:
                // Unlike goIntent, this intent carries no hari, JENIS or subscription extras, only
                // the page and ads.
                startActivity(new Intent(getContext(), ParentResultActivity.class).putExtra("page", 1).putExtra("ads", InterstitialUtils.getAvailableAds(getActivity())));
                break;
            case R.id.img_monday:
                // Each weekday image opens the result screen through goIntent with that day's name
                // and "4d".
                goIntent("Monday", "4d");
                break;
            case R.id.img_tuesday:
                goIntent("Tuesday", "4d");
                break;
            case R.id.img_wednesday:
                goIntent("Wednesday", "4d");
                break;
            case R.id.img_thursday:
                goIntent("Thursday", "4d");
                break;
            case R.id.img_friday:
                goIntent("Friday", "4d");
                break;
            case R.id.img_saturday:
                goIntent("Saturday", "4d");
                break;
            case R.id.img_sunday:
                goIntent("Sunday", "4d");
                break;
        }
    }

    public void dialogWatchVideo() {
        // Shown on the activity's fragment manager, unlike FreeDialogFragment, which uses this
        // fragment's child manager.
        RewardVideoDialogFragment rewardVideoDialogFragment = new RewardVideoDialogFragment();
        rewardVideoDialogFragment.show(getActivity().getSupportFragmentManager(), "reward");
    }

    /**
     * Builds the result-screen intent for one day. The subscription and auto-renew extras are read
     * from dataCommunication at call time, not from the cached fields, so they match the host even
     * when no click has refreshed the cache.
     */
    public void goIntent(String hari, String JENIS){
        Log.d(TAG, String.valueOf(dataCommunication.getSubscribedToLivePrediction()));
        Intent i = new Intent(getContext(), ParentResultActivity.class);
        i.putExtra("hari", hari);
        i.putExtra("JENIS", JENIS);
        i.putExtra("is_subscribe", dataCommunication.getSubscribedToLivePrediction());
        i.putExtra("is_autorenew", dataCommunication.getAutoRenewEnabled());
        i.putExtra("page", 1);
        i.putExtra("ads", InterstitialUtils.getAvailableAds(getActivity()));
        startActivity(i);
    }

    private void setupBanner() {
        // Both ad slots are requested asynchronously, and their callbacks run after the requests
        // finish. The isAdded checks keep the banners from being filled after the fragment has
        // been detached. A failed top request leaves that banner as the layout set it, while a
        // failed or unsuccessful middle request hides the middle banner.
        BillingInterface billingInterface = BillingBuilder.builder(getContext()).create(BillingInterface.class);
        billingInterface
                .getIklan(3)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        if (response.isSuccessful()) {
                            if (HongkongFragment.this.isAdded()) {
                                bannerAds.setVisibility(View.VISIBLE);
                                bannerAds.setView(response.body().getUrl(), response.body().getGambar());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IklanResponse> call, Throwable t) {

                    }
                });

        billingInterface
                .getIklan(5)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        if (response.isSuccessful()) {
                            if (HongkongFragment.this.isAdded()) {
                                bannerAdsMid.setVisibility(View.VISIBLE);
                                bannerAdsMid.setView(response.body().getUrl(), response.body().getGambar());
                            }
                        } else {
                            bannerAdsMid.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<IklanResponse> call, Throwable t) {
                        bannerAdsMid.setVisibility(View.GONE);
                    }
                });
    }

    public void dialogPurchased() {
        // Premium offer dialog: only the positive button has a callback and starts the account
        // lookup, while the neutral button simply closes the dialog.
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


                        // From API 23 on, GET_ACCOUNTS is a runtime permission, so it is checked
                        // and requested if needed; older versions go straight to getMailAddress.
                        if(Build.VERSION.SDK_INT>22){
                            if(isGETACCOUNTSAllowed()){
                                getMailAddress();
                            }else {
                                requestGET_ACCOUNTSPermission();
                            }
                        }else{
                            getMailAddress();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns true only when GET_ACCOUNTS is currently granted to the app.
     */
    private boolean isGETACCOUNTSAllowed(){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            return false;
        }

    }

    private void requestGET_ACCOUNTSPermission(){
        // Calling the fragment's own requestPermissions delivers the result to this fragment's
        // onRequestPermissionsResult with REQUEST_GET_ACCOUNTS.
        requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS }, REQUEST_GET_ACCOUNT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==REQUEST_GET_ACCOUNT){
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, is treated like a denial and only shows the toast.
            if((grantResults.length > 0) && ((grantResults[0])==(PackageManager.PERMISSION_GRANTED))){
                getMailAddress();
            }else {
                Toast.makeText(getContext(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * From API 23 on, it launches the account picker for Google and legacy IMAP accounts, and the
     * flow continues in onActivityResult. Older versions scan Google accounts directly, keep names
     * that match the email pattern, take the first as primaryEmail and call setupSubscription at
     * once.
     */
    public void getMailAddress(){
        if(Build.VERSION.SDK_INT>22){
            Intent intent= AccountPicker.newChooseAccountIntent(null,null, new String[]{"com.google","com.google.android.legacyimap"},false,null,null,null,null);
            startActivityForResult(intent,ACCOUNT_PICKER);
        }else{

            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(getContext()).getAccountsByType("com.google");
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    email.add(account.name);
                }
            }
            Log.d(TAG, email.toString());
            primaryEmail = email.get(0);
            setupSubscription();
        }
    }

    /**
     * Starts the billing helper's setup asynchronously and builds the period dialog without
     * waiting for it; a setup failure is only logged, so the dialog still appears.
     */
    private void setupSubscription() {
        mSubscribedToLivePrediction = dataCommunication.getSubscribedToLivePrediction();
        mAutoRenewEnabled = dataCommunication.getAutoRenewEnabled();

        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup Finished");
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
            }
        });


        CharSequence[] mOptions;

        // With an active auto-renewing subscription, three rows list every period except the
        // current one. For example, a current SKU of live_prediction_3months gives the rows
        // monthly, 6 months and yearly at positions 0, 1 and 2. The final else covers any SKU not
        // matched above, yearly included, and offers monthly, 3 months and 6 months.
        if (mSubscribedToLivePrediction && mAutoRenewEnabled) {
            mOptions = new CharSequence[3];
            if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_MONTHLY)) {
                mOptions[0] = getString(R.string.subscription_period_3months);
                mOptions[1] = getString(R.string.subscription_period_6months);
                mOptions[2] = getString(R.string.subscription_period_yearly);

                mFirstChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_3MONTHS)) {
                mOptions[0] = getString(R.string.subscription_period_monthly);
                mOptions[1] = getString(R.string.subscription_period_6months);
                mOptions[2] = getString(R.string.subscription_period_yearly);

                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else if (mLivePredictionSku.equals(SKU_LIVE_PREDICTION_6MONTHS)) {
                mOptions[0] = getString(R.string.subscription_period_monthly);
                mOptions[1] = getString(R.string.subscription_period_3months);
                mOptions[2] = getString(R.string.subscription_period_yearly);

                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
            } else {
                mOptions[0] = getString(R.string.subscription_period_monthly);
                mOptions[1] = getString(R.string.subscription_period_3months);
                mOptions[2] = getString(R.string.subscription_period_6months);

                mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
                mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
                mThirdChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
            }

            // Only three rows exist in this case, so position 3 is never clicked and the fourth
            // slot is emptied.
            mFourthChoiceSku = "";
        } else {
            // Without an active auto-renewing subscription, all four periods are offered, from
            // shortest to longest.
            mOptions = new CharSequence[]{
                    getString(R.string.subscription_period_monthly),
                    getString(R.string.subscription_period_3months),
                    getString(R.string.subscription_period_6months),
                    getString(R.string.subscription_period_yearly)
            };

            mFirstChoiceSku = SKU_LIVE_PREDICTION_MONTHLY;
            mSecondChoiceSku = SKU_LIVE_PREDICTION_3MONTHS;
            mThirdChoiceSku = SKU_LIVE_PREDICTION_6MONTHS;
            mFourthChoiceSku = SKU_LIVE_PREDICTION_YEARLY;
        }

        // The title follows the flags: subscribed and auto-renewing gives the update prompt,
        // subscribed without auto-renew gives the re-sign-up prompt, and not subscribed gives the
        // plain period prompt.
        int subscriptionPeroidPrompt = 0;

        if (mSubscribedToLivePrediction) {
            if (mAutoRenewEnabled) {
                subscriptionPeroidPrompt = R.string.subscription_update_prompt;
            } else {
                subscriptionPeroidPrompt = R.string.subscription_resignup_prompt;
            }
        } else {
            subscriptionPeroidPrompt = R.string.subscription_period_prompt;
        }

        // show dialog
        AlertDialog.Builder bld = new AlertDialog.Builder(getContext());
        // Row 0 is pre-checked, but pre-checking does not call onClick, so
        // mSelectedSubscriptionPeriod stays empty until the user taps a row; onClick then defaults
        // to the first choice.
        bld.setTitle(subscriptionPeroidPrompt)
                .setSingleChoiceItems(mOptions, 0, this)
                .setPositiveButton(R.string.subscription_prompt_continue, this)
                .setNegativeButton(R.string.subscription_prompt_cancel, this);
        bld.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (id == 0) {
            mSelectedSubscriptionPeriod = mFirstChoiceSku;
        } else if (id == 1) {
            mSelectedSubscriptionPeriod = mSecondChoiceSku;
        } else if (id == 2) {
            mSelectedSubscriptionPeriod = mThirdChoiceSku;
        } else if (id == 3) {
            mSelectedSubscriptionPeriod = mFourthChoiceSku;
        } else if (id == DialogInterface.BUTTON_POSITIVE) {
            // The random payload, prefixed "LP.", goes along with the purchase request; the
            // listener later reads it back from the Purchase and sends it to the server.
            String payload = "LP." + UUID.randomUUID().toString();

            if (TextUtils.isEmpty(mSelectedSubscriptionPeriod)) {
                mSelectedSubscriptionPeriod = mFirstChoiceSku;
            }

            // The old-SKU list stays null unless a different current SKU exists. For example, a
            // current monthly plan with yearly chosen gives [live_prediction_monthly], which marks
            // the purchase as a replacement.
            List<String> oldSkus = null;
            if (!TextUtils.isEmpty(mLivePredictionSku)
                    && !mLivePredictionSku.equals(mSelectedSubscriptionPeriod)) {
                // The user currently has a valid subscription, any purchase action is going to
                // replace that subscription
                oldSkus = new ArrayList<String>();
                oldSkus.add(mLivePredictionSku);
            }
            // The host must be a CountryActivity here; it starts the billing flow with this
            // fragment, the helper, the listener, the SKU, the old SKUs and the payload.
            CountryActivity countryActivity = (CountryActivity) getActivity();
            countryActivity.purchaseLauncer(this, mHelper, mPurchaseFinishedListener, mSelectedSubscriptionPeriod, oldSkus, payload);

            // Reset the selected SKU.
            mSelectedSubscriptionPeriod = "";
            // The choice slots are refilled on the next setupSubscription call, which is the only
            // place this dialog is built.
            mFirstChoiceSku = "";
            mSecondChoiceSku = "";
            mThirdChoiceSku = "";
            mFourthChoiceSku = "";
        } else if (id != DialogInterface.BUTTON_NEGATIVE) {
            // Only the list items and the two buttons are expected here.
            Log.e(TAG, "Unknown button clicked in subscription dialog: " + id);
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Called when the billing flow ends. It returns early while mHelper is null, stops on a
        // failed result, and goes on only for the four known subscription SKUs.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: "
                    + purchase);

            if (mHelper==null) return;

            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals(SKU_LIVE_PREDICTION_MONTHLY) || purchase.getSku().equals(SKU_LIVE_PREDICTION_3MONTHS) || purchase.getSku().equals(SKU_LIVE_PREDICTION_6MONTHS) || purchase.getSku().equals(SKU_LIVE_PREDICTION_YEARLY)) {
                String orderId = purchase.getOrderId();
                String sku = purchase.getSku();
                long time = purchase.getPurchaseTime();
                String payload = purchase.getDeveloperPayload();
                // The purchase is recorded on the server under primaryEmail. Local state changes
                // only when the reply body is present and not an error, so a network failure or
                // error reply leaves every flag unchanged and is only logged.
                mApiService.savePayload(primaryEmail, orderId, sku, time, payload, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        PayloadRegistration registration = (PayloadRegistration) response.body();

                        if (registration != null && !registration.isError()) {
                            Log.d(TAG, "success save payload to server");
                            Toast.makeText(getActivity(), "Thank you for subscription to live prediction", Toast.LENGTH_SHORT).show();

                            // Host flags are updated before the live screen opens, so later clicks
                            // and goIntent see the subscription; mLivePredictionSku becomes the
                            // base for the next upgrade dialog.
                            dataCommunication.setSubscribedToLivePrediction(true);
                            dataCommunication.setAutoRenewEnable(purchase.isAutoRenewing());
                            mLivePredictionSku = purchase.getSku();

                            Log.d(TAG, "Live Prediction subscription purchased.");

                            // Subscribes this device to the general and the Hong Kong
                            // live-prediction messaging topics.
                            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
                            FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");

                            // This intent carries lang and country, but not the isSubscribe or ads
                            // extras that ClickImg sends.
                            Intent i = new Intent(getActivity(), LiveHongkongActivity.class);
                            i.putExtra("lang", lang);
                            i.putExtra("country", "hongkong");
                            startActivity(i);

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
        // A picker result continues to setupSubscription only when it has data with extras;
        // otherwise nothing happens. Every other request code is offered to mHelper first, and
        // codes it doesn't handle go to the default handling.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        if(requestCode == ACCOUNT_PICKER) {
            if(data != null && data.getExtras()!=null){
                String accName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
                Log.d(TAG, "Selected account " + accName);
                primaryEmail = accName;
                setupSubscription();
            }
        } else {
            if (mHelper == null) return;

            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the billing helper
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    public void updateTxtLastResult(){
        // Sets the label to the fixed last_result string resource.
        txt_last_resutlt.setText(R.string.last_result);
    }
}
