// Stand-in for the Odeeo audio-ad SDK (io.odeeo.sdk): only the members the app calls; never reaches the network.
package io.odeeo.sdk;

import android.app.Activity;

/** An audio ad unit that never has an ad available. */
public class AdUnit {
    public enum PlacementType { AudioIconAd, AudioBannerAd, RewardedAudioIconAd, RewardedAudioBannerAd }

    public enum CloseReason { AdCompleted, AdExpired, UserClose, VolumeChanged, UserCancel, AdRemovedByDev, Other, ActivityDestroyed }

    public AdUnit(Activity activity, PlacementType type, AdListener listener, String placementId) {}

    public void setProgressBarColor(String color) {}
    public void setIconSize(int sizeDp) {}
    public void setIconPosition(AdPosition.IconPosition position, int offsetXDp, int offsetYDp) {}
    public boolean isAdAvailable() { return false; }
    public void showAd() {}
    public boolean isPlaying() { return false; }
    public void removeAd() {}
}
