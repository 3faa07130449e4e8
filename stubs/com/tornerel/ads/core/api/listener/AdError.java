/* Stand-in for the ad SDK's load error (com.tornerel.ads.core.api.listener). */
package com.tornerel.ads.core.api.listener;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
