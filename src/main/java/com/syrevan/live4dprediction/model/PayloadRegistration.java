package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a saved purchase payload.
 */
public class PayloadRegistration {

    @SerializedName("error")
    private boolean error;

    public boolean isError() {
        return error;
    }
}
