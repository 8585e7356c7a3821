// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.utils;

public class BMError {
    public static final BMError NoContent = new BMError(103, "No content");

    private final int code;
    private final String message;

    public BMError(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
