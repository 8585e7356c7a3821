// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
