// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.widget.FrameLayout;
import com.verizon.ads.ErrorInfo;
import java.util.Map;

/** A banner view: a plain coloured box. */
public class InlineAdView extends FrameLayout {
    public interface InlineAdListener {
        void onError(InlineAdView view, ErrorInfo error);
        void onResized(InlineAdView view);
        void onExpanded(InlineAdView view);
        void onCollapsed(InlineAdView view);
        void onClicked(InlineAdView view);
        void onAdLeftApplication(InlineAdView view);
        void onAdRefreshed(InlineAdView view);
        void onEvent(InlineAdView view, String source, String eventId, Map<String, Object> arguments);
    }

    InlineAdView(Context context) {
        super(context);
        setBackgroundColor(android.graphics.Color.LTGRAY);
    }

    public void destroy() {}
}
