// Stand-in for the InMobi SDK (com.inmobi): only the members the app calls; never reaches the network.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
