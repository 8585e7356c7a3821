/*
 * Builds an AdWebView from the given context and config; each construction replaces the static
 * instance, so the newest manager is the one reachable statically.
 */
package app.ads.bridge;

import android.content.Context;

public class AdViewManager {
    public static AdViewManager instance;
    public Context context;
    public AdWebView webView;

    public AdViewManager(Context context, AdConfig adConfig) {
        this.context = context;
        this.webView = new AdWebView(context, adConfig);
        instance = this;
    }
}
