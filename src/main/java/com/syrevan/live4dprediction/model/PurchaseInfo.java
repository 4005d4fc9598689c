package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

/**
 * The purchase the server stored for an order id.
 */
public class PurchaseInfo {

    @SerializedName("order_id")
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
