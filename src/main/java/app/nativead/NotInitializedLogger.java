/*
 * Runnable that logs an error on every run, reporting that NativeAdModule is not initialized.
 */
package app.nativead;

import com.smaato.sdk.log.Logger;

public final class NotInitializedLogger implements Runnable {
    public static final NotInitializedLogger INSTANCE = new NotInitializedLogger();

    @Override
    public final void run() {
        Logger.e("NativeAdModule is not initialized");
    }
}
