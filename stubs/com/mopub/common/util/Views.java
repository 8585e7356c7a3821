// Stand-in for the MoPub SDK's view helper (com.mopub.common.util.Views): only the member the app calls.
package com.mopub.common.util;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the MoPub SDK. */
public final class Views {
    private Views() {}

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
