/*
 * Wraps an IabResult in a checked exception whose message is taken from that result. The int and
 * String constructors build the result first, every constructor delegates to the one that stores
 * it, and getResult returns it.
 */
package com.syrevan.live4dprediction.util;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult iabResult) {
        this(iabResult, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult iabResult, Exception cause) {
        // iabResult must be non-null, because its message is read before the field is set.
        super(iabResult.getMessage(), cause);
        mResult = iabResult;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return mResult;
    }
}
