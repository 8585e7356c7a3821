// Stand-in for the AdColony SDK (com.adcolony:sdk): only the members the app calls; never reaches the network.
package com.adcolony.sdk;

/** An ad zone as the SDK reports it. */
public class AdColonyZone {
    private final String zoneId;

    public AdColonyZone(String zoneId) { this.zoneId = zoneId; }
    public String getZoneID() { return zoneId; }
    @Override public String toString() { return zoneId; }
}
