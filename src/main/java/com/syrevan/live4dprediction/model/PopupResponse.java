/*
 * Gson fills the popup's status, image and url from the backend response; CountryActivity adds it
 * as a page only when status is true.
 */
package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The centre popup ad. Serializable because PopupAdsFragment passes it in its arguments.
 */
public class PopupResponse implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("gambar")
    private String gambar;
    @SerializedName("url")
    private String url;

    public boolean isStatus() {
        return status;
    }

    public String getGambar() {
        return gambar;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gives all three fields on one line for the debug log of the popup response.
     */
    @Override
    public String toString() {
        return "PopupResponse{" +
                "status=" + status +
                ", gambar='" + gambar + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
