// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}
