// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

public abstract class VideoContentListenerAdapter implements VideoContentListener {
    @Override public void onProgress(int totalSeconds, int position) {}
    @Override public void onCompleted() {}
    @Override public void onPlayerError() {}
}
