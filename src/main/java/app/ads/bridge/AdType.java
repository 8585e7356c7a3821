/*
 * Lists the three ad formats: display, interstitial and video.
 */
package app.ads.bridge;

public enum AdType {
    DISPLAY,
    INTERSTITIAL,
    VIDEO;
}
