// Stand-in for the MoPub SDK (com.mopub:mopub-sdk): only the members the app calls; never reaches the network.
package com.mopub.mobileads;

/** Why a MoPub ad failed. */
public enum MoPubErrorCode {
    NO_FILL,
    UNSPECIFIED
}
