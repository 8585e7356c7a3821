// Stand-in for the Facebook Share SDK (facebook-share): show() only logs the content; nothing is
// posted and the network is never reached.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    public ShareDialog(Activity activity) {}

    public void show(ShareContent content, Mode mode) {
        String what = content instanceof ShareLinkContent
                ? String.valueOf(((ShareLinkContent) content).getContentUrl()) : String.valueOf(content);
        Log.i("ShareDialog", "stand-in: show " + what + " " + mode);
    }
}
