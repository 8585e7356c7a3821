// Stand-in for the Facebook Share SDK (facebook-share): a link to share.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Built only through Builder; a URL that is never set stays null.
 */
public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) { this.contentUrl = builder.contentUrl; }

    public Uri getContentUrl() { return contentUrl; }

    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() { return new ShareLinkContent(this); }
    }
}
