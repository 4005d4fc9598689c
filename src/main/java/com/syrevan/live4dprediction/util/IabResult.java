package com.syrevan.live4dprediction.util;

/**
 * Outcome of a billing operation: the store's response code (or one of IabHelper's own negative
 * codes) and a message that also names the code.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = "response: " + response;
        } else {
            mMessage = message + " (response: " + response + ")";
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
