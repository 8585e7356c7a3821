// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads;

public interface BidRequestListener {
    void onComplete(Bid bid, ErrorInfo errorInfo);
}
