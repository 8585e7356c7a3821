// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads;

public class ErrorInfo {
    private final String who;
    private final String description;
    private final int errorCode;

    public ErrorInfo(String who, String description, int errorCode) {
        this.who = who;
        this.description = description;
        this.errorCode = errorCode;
    }

    public String getWho() { return who; }
    public String getDescription() { return description; }
    public int getErrorCode() { return errorCode; }
}
