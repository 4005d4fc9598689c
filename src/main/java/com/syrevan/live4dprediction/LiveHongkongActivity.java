package com.syrevan.live4dprediction;

import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.network.ApiInterface;

import retrofit2.Call;

/**
 * Live Hongkong 4D prediction: the prediction of the "date" extra, or the latest one. Banner
 * slots 12 and 13 (this screen's own). Layout, fields and filling are BaseLiveActivity's.
 */
public class LiveHongkongActivity extends BaseLiveActivity {

    public static final String TAG = "LiveHongkong";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getTitleRes() {
        return R.string.live_title_hongkong;
    }

    @Override
    protected Call<Prediction> predictionCall(ApiInterface apiInterface, String date) {
        return date != null ? apiInterface.predictionHongkong(date) : apiInterface.lastPredictionHongkong();
    }

    @Override
    protected int getTopBannerSlot() {
        return 12;
    }

    @Override
    protected int getBottomBannerSlot() {
        return 13;
    }
}
