package com.syrevan.live4dprediction.network;

import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.PopupResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The ads the backend serves: the centre popup and the banner of each slot.
 */
public interface BillingInterface {

    @GET("popup")
    Call<PopupResponse> getPopupAds();

    @GET("iklan/{slot}")
    Call<IklanResponse> getIklan(@Path("slot") int slot);
}
