package com.syrevan.live4dprediction;

import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.network.ApiInterface;

import retrofit2.Call;

/**
 * Live Singapore 4D prediction: the prediction of the "date" extra, or the latest one. Banner
 * slots 10 and 11 (this screen's own). Layout, fields and filling are BaseLiveActivity's.
 */
public class LivePredictionActivity extends BaseLiveActivity {

    public static final String TAG = "LivePrediction";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getTitleRes() {
        return R.string.live_title_singapore;
    }

    @Override
    protected Call<Prediction> predictionCall(ApiInterface apiInterface, String date) {
        return date != null ? apiInterface.prediction(date) : apiInterface.lastPrediction();
    }

    @Override
    protected int getTopBannerSlot() {
        return 10;
    }

    @Override
    protected int getBottomBannerSlot() {
        return 11;
    }
}
