/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is an ad service and is not
 * served here. There is no ad network: every load answers its listener with a "no fill" error.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
