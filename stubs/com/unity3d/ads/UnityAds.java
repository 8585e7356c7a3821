// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; never reaches the network.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialisation completes at once; every load ends in no fill. */
public final class UnityAds {
    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR }

    private UnityAds() {}

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {}
    public static void addListener(IUnityAdsListener listener) {}
    public static void setDebugMode(boolean debugMode) {}

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onUnityAdsFailedToLoad(placementId); });
    }

    public static boolean isReady(String placementId) { return false; }
    public static void show(Activity activity, String placementId) {}
}
