/*
 * Hands an a-tag pattern, the input and an empty string to k.z.h.
 */
package app.ui.helpers;

public final class HtmlUtilsKt {
    public static final String stripAnchorTags(String html) {
        return new k.z.h("</?a[^>]*>").c(html, "");
    }
}
