// Stand-in for the Odeeo audio-ad SDK (io.odeeo.sdk): only the members the app calls; never reaches the network.
package io.odeeo.sdk;

public final class AdPosition {
    public enum IconPosition { TopLeft, TopCenter, TopRight, CenterLeft, Centered, CenterRight, BottomLeft, BottomCenter, BottomRight }

    private AdPosition() {}
}
