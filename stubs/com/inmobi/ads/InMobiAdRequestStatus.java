// Stand-in for the InMobi SDK (com.inmobi): only the members the app calls; never reaches the network.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) { this.message = message; }

    public String getMessage() { return message; }
}
