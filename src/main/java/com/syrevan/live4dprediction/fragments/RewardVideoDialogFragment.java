/*
 * Dialog where the user watches reward video ads to earn one day of premium. onCreate gets the
 * shared RewardAdsUtils and an ApiService, and onCreateView binds the views. onViewCreated sets up
 * the close and watch buttons and a reward callback, and the reward callback, like the first
 * display, calls updateState. updateState reads AdsRewardPref and either shows how many videos are
 * left, or shows the coupon image, posts the device id with an expiry at the coming midnight and
 * calls DailyRewardReset.resetDaily. A banner ad appears or is hidden depending on the
 * configuration flag.
 */
package com.syrevan.live4dprediction.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.config.manager.ConfigurationManager;
import com.syrevan.live4dprediction.services.DailyRewardReset;
import com.syrevan.live4dprediction.util.AdsRewardPref;
import com.syrevan.live4dprediction.util.RewardAdsUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RewardVideoDialogFragment extends DialogFragment {

    private final String TAG = RewardVideoDialogFragment.class.getSimpleName();

    private RewardAdsUtils rewardAdsUtils;
    @BindView(R.id.btn_watch_now)
    ImageView btnWatchNow;
    AdView mAdView;

    private TextView tvNum, tvVideoAgain;
    private ImageView imgBox;

    private ApiService mApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardAdsUtils = RewardAdsUtils.getInstance(getActivity());
        mApiService = new ApiService(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_video_layout, container, false);
        // ButterKnife.bind fills only btnWatchNow, through the matching _ViewBinding class; the
        // other views are looked up by hand.
        ButterKnife.bind(this, view);
        tvNum = view.findViewById(R.id.tv_num);
        tvVideoAgain = view.findViewById(R.id.tv_video_again);
        imgBox = view.findViewById(R.id.img_box);
        mAdView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setWindowAnimations(
                R.style.dialog_animation_fade);
        View closeBtn = view.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(v -> dismiss());

        // Runs once before any video is watched, so the dialog opens showing the stored reward
        // state.
        updateState();
        btnWatchNow.setOnClickListener(v -> {
            rewardAdsUtils.showVideo(getActivity());
        });
        // Every earned reward runs updateState again, so the count drops or the coupon appears
        // without reopening the dialog.
        rewardAdsUtils.setOnUserEarnedRewardCallback(() -> {
            updateState();
        });

        // The banner loads only when getPremium returns true; GONE otherwise keeps it from taking
        // layout space.
        if (ConfigurationManager.getInstance().getConfiguration().getPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

    }

    private void updateState() {
        if (AdsRewardPref.getOneDayPremiumValid(getContext())) {
            upload();
            tvVideoAgain.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            imgBox.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.coupon_fix));
            upload();
            DailyRewardReset.resetDaily(getActivity());
        } else {
            // Not yet valid, so the remaining video count is shown, using the toString of whatever
            // getCountLeft returns.
            tvNum.setText(AdsRewardPref.getCountLeft(getActivity()).toString());
        }
    }

    /**
     * Setting HOUR_OF_DAY to 24 on the default lenient Calendar rolls over to 00:00 of the next
     * day; for example, a call at 15:30 gives 00:00:00.000 of the following day.
     */
    private void upload() {
        // Expiry is the coming midnight
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Log.d("Upload", "Expired date is : " + calendar.getTime());

        // The expiry is sent as epoch milliseconds in a string, together with the stored phone id.
        mApiService.postDeviceId(AdsRewardPref.getPhoneId(getActivity()), String.valueOf(calendar.getTimeInMillis()), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Non-successful HTTP codes are wrapped in HttpException and passed to onFailure,
                // so both failure paths log the same way.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d("Upload", response.body().toString());
                ComDataModel.getInstance().setmHasPromo(true, 1);
                // Topic subscriptions happen only after the server accepts the device id.
                FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
                FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
                ComDataModel.getInstance().setmHasPromo(true, 1);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e("Error", "error post device id : " + t);
            }
        });
    }

    /**
     * Makes the dialog use the FullScreenDialog style instead of the default dialog theme.
     */
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }
}
