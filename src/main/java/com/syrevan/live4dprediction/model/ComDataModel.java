/*
 * Holds one process-wide subscription and promo state in a lazily created instance;
 * changeStateSubscribed updates both subscription flags, then calls the single registered
 * DataCommunication listener.
 */
package com.syrevan.live4dprediction.model;

import com.syrevan.live4dprediction.DataCommunication;

/**
 * The one shared subscription state: subscribed, auto renew and the promo with its days left.
 * A change of the subscription is told to the listener.
 */
public class ComDataModel {

    private static ComDataModel instance;

    /**
     * Only one listener is kept; setListener replaces the previous one, and null stops
     * notifications.
     */
    private DataCommunication listener;
    private boolean subscribed;
    private boolean autoRenew;
    private boolean hasPromo;
    private int daysLeft;

    private ComDataModel() {
    }

    /**
     * Synchronized so two threads calling it first cannot each create an instance.
     */
    public static synchronized ComDataModel getInstance() {
        if (instance == null) {
            instance = new ComDataModel();
        }
        return instance;
    }

    public void setListener(DataCommunication listener) {
        this.listener = listener;
    }

    public void changeStateSubscribed(boolean subscribed, boolean autoRenew) {
        this.subscribed = subscribed;
        this.autoRenew = autoRenew;
        // Both flags are stored before stateChange runs, so the listener reads the new values.
        if (listener != null) {
            listener.stateChange();
        }
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public boolean getAutoRenew() {
        return autoRenew;
    }

    /**
     * Unlike a subscription change, a promo change does not notify the listener.
     */
    public void setmHasPromo(boolean hasPromo, int days) {
        this.hasPromo = hasPromo;
        this.daysLeft = days;
    }

    public boolean getHasPromo() {
        return hasPromo;
    }

    public int getDaysLeft() {
        return daysLeft;
    }
}
