package com.syrevan.live4dprediction;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syrevan.live4dprediction.adapter.ViewPagerAdapter;
import com.syrevan.live4dprediction.fragments.HongkongFragment;
import com.syrevan.live4dprediction.fragments.PopupAdsFragment;
import com.syrevan.live4dprediction.fragments.SingaporeFragment;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.model.PopupResponse;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.util.IabHelper;
import com.syrevan.live4dprediction.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Country menus opened from MainActivity's tiles: page 0 Singapore, page 1 Hongkong (extra
 * "page"). The backend's popup, when its status is true, is appended as a further page. The
 * fragments read and write the subscription state through DataCommunication, which here is
 * ComDataModel's state, and launch their purchases through purchaseLauncer.
 */
public class CountryActivity extends AppCompatActivity implements DataCommunication {

    public static final String TAG = "CountryActivity";

    // Request code of the subscription purchase flow
    static final int RC_REQUEST = 10001;

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String lang = PrefUtils.getString(this, "LANG");

        viewPager = findViewById(R.id.pager_country);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, lang);
        List<Fragment> pages = new ArrayList<>();
        pages.add(SingaporeFragment.newInstance(lang));
        pages.add(HongkongFragment.newInstance(lang));
        adapter.addAll(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);
            }
        });

        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
        setPageTitle(page);

        getPopupAds();
    }

    private void setPageTitle(int position) {
        switch (position) {
            case 0:
                getSupportActionBar().setTitle(R.string.label_singapore);
                break;
            case 1:
                getSupportActionBar().setTitle(R.string.label_hongkong);
                break;
            default:
                getSupportActionBar().setTitle(R.string.app_name);
                break;
        }
    }

    /**
     * A popup with status true becomes one more page after the two countries.
     */
    private void getPopupAds() {
        BillingInterface billingService = BillingBuilder.builder(this).create(BillingInterface.class);
        billingService.getPopupAds().enqueue(new Callback<PopupResponse>() {
            @Override
            public void onResponse(Call<PopupResponse> call, Response<PopupResponse> response) {
                PopupResponse body = response.body();
                Log.d(TAG, "PopupAds: " + String.valueOf(body));
                if (body != null && body.isStatus() && !isDestroyed()) {
                    adapter.updatePage(PopupAdsFragment.newInstance(body));
                }
            }

            @Override
            public void onFailure(Call<PopupResponse> call, Throwable t) {
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Starts the subscription purchase on behalf of a fragment, so the store's answer comes back
     * to that fragment's onActivityResult and from there to its helper and listener.
     */
    public void purchaseLauncer(Fragment fragment, IabHelper helper, IabHelper.OnIabPurchaseFinishedListener listener,
                                String sku, List<String> oldSkus, String payload) {
        Log.d(TAG, "Launching purchase flow for " + sku + ", replacing " + oldSkus);
        try {
            helper.launchSubscriptionPurchaseFlow(fragment, sku, oldSkus, RC_REQUEST, listener, payload);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d(TAG, "Error launching purchase flow. Another async operation in progress.");
            Toast.makeText(this, R.string.purchase_in_progress, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean getSubscribedToLivePrediction() {
        return ComDataModel.getInstance().getSubscribed();
    }

    @Override
    public void setSubscribedToLivePrediction(boolean subscribedToLivePrediction) {
        ComDataModel.getInstance().changeStateSubscribed(subscribedToLivePrediction, ComDataModel.getInstance().getAutoRenew());
    }

    @Override
    public boolean getAutoRenewEnabled() {
        return ComDataModel.getInstance().getAutoRenew();
    }

    @Override
    public void setAutoRenewEnable(boolean autoRenewEnabled) {
        ComDataModel.getInstance().changeStateSubscribed(ComDataModel.getInstance().getSubscribed(), autoRenewEnabled);
    }

    @Override
    public void stateChange() {
        // The state is read from ComDataModel on every call, so there is nothing to copy here.
        Log.d(TAG, "Subscribed: " + ComDataModel.getInstance().getSubscribed());
    }
}
