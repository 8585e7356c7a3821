/*
 * Delivers the outcome of an ad request, either an AdResponse or an AdError2.
 */
package app.ads.bridge;

public interface AdViewCallbacks {
    void onResponse(AdResponse adResponse);

    void onError(AdError2 adError);
}
