/*
 * Describes a native ad response made of assets, headers, link, privacy URL and trackers, built
 * through the abstract Builder, whose concrete form is AutoNativeAdContent.Builder. builder()
 * presets empty headers and trackers. toBuilder copies link, assets, trackers and headers so that
 * one part can be replaced, as NativeAdAssetsLoader does with the assets.
 */
package app.nativead;

import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.net.Headers;

import java.util.Collections;
import java.util.List;

public abstract class NativeAdContent {
    public static final NativeAdContent EMPTY;

    static {
        // EMPTY is a placeholder response with empty headers, a link built from an empty string
        // and an empty list, default assets from the assets builder, and no trackers.
        Builder builder = NativeAdContent.builder();
        builder.headers(Headers.empty());
        List<String> list = Collections.emptyList();
        builder.link(new AutoNativeAdLink("", list));
        builder.assets(NativeAdAssets.builder().a());
        builder.trackers(Collections.emptyList());
        EMPTY = builder.build();
    }

    public static Builder builder() {
        AutoNativeAdContent.Builder builder = new AutoNativeAdContent.Builder();
        // Headers and trackers default to empty, so a caller may set only link and assets.
        builder.headers(Headers.empty());
        builder.trackers(Collections.emptyList());
        return builder;
    }

    public abstract NativeAdAssets assets();

    public abstract Headers headers();

    public abstract NativeAdLink link();

    public abstract String privacyUrl();

    public final Builder toBuilder() {
        Builder builder = NativeAdContent.builder();
        builder.link(this.link());
        builder.assets(this.assets());
        builder.trackers(this.trackers());
        builder.headers(this.headers());
        return builder;
    }

    public abstract List<ViewabilityEvent> trackers();

    public static abstract class Builder {
        public abstract Builder assets(NativeAdAssets assets);

        public abstract NativeAdContent build();

        public abstract Builder headers(Headers headers);

        public abstract Builder link(NativeAdLink link);

        public abstract Builder trackers(List<ViewabilityEvent> trackers);
    }
}
