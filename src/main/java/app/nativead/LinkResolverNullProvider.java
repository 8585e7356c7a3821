package app.nativead;

import com.smaato.sdk.inject.Provider;

/**
 * Supplies the message reported when the link resolver binding yields null.
 */
public final class LinkResolverNullProvider implements Provider {
    public static final LinkResolverNullProvider INSTANCE = new LinkResolverNullProvider();

    @Override
    public final Object get() {
        // The message names the binding so that a null result can be traced to it.
        return "com.smaato.sdk.nativead.NativeAdComponent.Bindings.linkResolver(com.smaato.sdk.SdkBase) returned null value";
    }
}
