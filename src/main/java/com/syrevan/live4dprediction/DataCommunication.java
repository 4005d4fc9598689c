package com.syrevan.live4dprediction;

/**
 * Subscription state shared between an activity and its fragments. The fragments cast their
 * activity to this interface, read the flags on every click and set them after a purchase is
 * saved on the server.
 */
public interface DataCommunication {

    boolean getSubscribedToLivePrediction();

    void setSubscribedToLivePrediction(boolean subscribedToLivePrediction);

    boolean getAutoRenewEnabled();

    void setAutoRenewEnable(boolean autoRenewEnabled);

    /**
     * Called by ComDataModel after its subscription state changed.
     */
    void stateChange();
}
