package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's record of a phone: installed_time is the promo expiry in epoch milliseconds (sent
 * as text), date_time is the server's current time in epoch milliseconds.
 */
public class PhoneId {

    @SerializedName("installed_time")
    private String installed_time;
    @SerializedName("date_time")
    private long date_time;

    public String getInstalled_time() {
        return installed_time;
    }

    public long getDate_time() {
        return date_time;
    }
}
