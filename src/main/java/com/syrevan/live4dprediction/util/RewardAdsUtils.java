/*
 * Loads and shows a Google Mobile Ads rewarded video from a lazily created singleton. The
 * constructor loads the first ad. showVideo displays the ad if it is ready and otherwise starts a
 * new load. Every ad callback starts another load, so a fresh ad is being prepared. When a reward
 * is earned, the video count in AdsRewardPref is advanced and the registered callback is notified;
 * at three views the daily reset alarm is scheduled through DailyRewardReset.
 */
package com.syrevan.live4dprediction.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.services.DailyRewardReset;

public class RewardAdsUtils {
    private static RewardAdsUtils mInstance;
    private final String TAG = "RewardAdsUtils";
    /**
     * Static and public, so all callers share one ad object; each load replaces it with a newly
     * built ad.
     */
    public static RewardedAd rewardedAd;
    public OnUserEarnedRewardCallback onUserEarnedRewardCallback;

    private RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            Log.d(TAG, "Ad successfully loaded.");
        }

        @Override
        public void onRewardedAdFailedToLoad(int adError) {
            Log.e(TAG, "Ad failed to load.");
        }
    };

    private RewardAdsUtils(Context context) {
        load(context);
    }

    /**
     * Only the first call's Context is used, to build the first ad; later calls return the same
     * instance and ignore their argument.
     */
    public static RewardAdsUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RewardAdsUtils(context);
        }
        return mInstance;
    }

    public void setOnUserEarnedRewardCallback(OnUserEarnedRewardCallback onUserEarnedRewardCallback) {
        this.onUserEarnedRewardCallback = onUserEarnedRewardCallback;
    }

    private void load(Context context) {
        // The ad unit id comes from a string resource; loading is asynchronous, and adLoadCallback
        // only logs the outcome.
        rewardedAd = new RewardedAd(context, context.getString(R.string.ad_video_id));
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public void showVideo(final Activity activityContext) {
        // When no ad is ready, a new load starts and the user is asked to check the connection, so
        // a later tap can succeed once loading finishes.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.d(TAG, "Ad opened.");
                    // Loading starts as soon as this ad opens, so the next showVideo call can find
                    // an ad ready.
                    load(activityContext);
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d(TAG, "Ad closed.");
                    load(activityContext);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Log.d(TAG, "User earned reward.");
                    load(activityContext);

                    AdsRewardPref.incrementCount(activityContext);
                    // The count is read after the increment, so the toast shows how many views are
                    // still needed: 2 after the first reward and 1 after the second.
                    Integer countReward = AdsRewardPref.getCountLeft(activityContext);

                    // setOnUserEarnedRewardCallback must have been called before showVideo,
                    // because this call runs without a null check.
                    onUserEarnedRewardCallback.onUserEarnedReward();

                    // Once three or more views are counted, every further reward schedules the
                    // midnight alarm again, which replaces the existing one.
                    if (AdsRewardPref.getOneDayPremiumValid(activityContext)) {
                        Toast.makeText(activityContext, "Thanks For Support", Toast.LENGTH_SHORT).show();
                        DailyRewardReset.resetDaily(activityContext);
                    } else {
                        Toast.makeText(activityContext, countReward + " Again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    Log.d(TAG, "Ad failed to display.");
                    load(activityContext);
                }
            };
            rewardedAd.show(activityContext, adCallback);
        } else {
            load(activityContext);
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
            Toast.makeText(activityContext, "Fail loaded video, please check your connection", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnUserEarnedRewardCallback {
        void onUserEarnedReward();
    }
}
