// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.ub;

import java.util.Map;

public interface UBBid {
    double getBidPrice();
    Map<String, Object> getMetadata();
}
