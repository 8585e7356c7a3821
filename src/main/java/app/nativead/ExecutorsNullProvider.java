package app.nativead;

import com.smaato.sdk.inject.Provider;

/**
 * Supplies the message reported when the executors binding yields null.
 */
public final class ExecutorsNullProvider implements Provider {
    public static final ExecutorsNullProvider INSTANCE = new ExecutorsNullProvider();

    @Override
    public final Object get() {
        // The message names the binding so that a null result can be traced to it.
        return "com.smaato.sdk.nativead.NativeAdComponent.Bindings.executors(com.smaato.sdk.SdkBase) returned null value";
    }
}
