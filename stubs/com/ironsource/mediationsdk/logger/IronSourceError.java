package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error, carrying its code.
 */
public class IronSourceError {

    private final int mErrorCode;

    public IronSourceError(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
