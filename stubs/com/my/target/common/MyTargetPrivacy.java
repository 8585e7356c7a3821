// Stand-in for the myTarget SDK (com.my.target): only the members the app calls; never reaches the network.
package com.my.target.common;

public final class MyTargetPrivacy {
    private MyTargetPrivacy() {}

    public static void setUserConsent(boolean consent) {}
    public static void setIabUserConsent(boolean consent) {}
}
