package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner slot: the image to show (gambar) and the url a tap opens.
 */
public class IklanResponse {

    @SerializedName("url")
    private String url;
    @SerializedName("gambar")
    private String gambar;

    public String getUrl() {
        return url;
    }

    public String getGambar() {
        return gambar;
    }
}
