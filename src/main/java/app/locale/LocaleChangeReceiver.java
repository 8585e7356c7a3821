/*
 * Registers itself for locale-change broadcasts when constructed. When one arrives, it passes the
 * new default language to the SDK's vendor state and replaces the SDK's user status with a new
 * ConsentResolver. Exceptions are caught and printed rather than thrown from onReceive.
 */
package app.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

import consent.ui.ConsentResolver;
import consent.ui.ConsentSdk;

/**
 * Rebuilds the language-dependent consent state when the device locale changes.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {

    public LocaleChangeReceiver(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().compareTo(Intent.ACTION_LOCALE_CHANGED) == 0) {
                String lang = Locale.getDefault().getLanguage();
                ConsentSdk sdk = ConsentSdk.getInstance();
                sdk.vendorsState.setLanguage(lang);
                // Built after setLanguage so that the resolver uses the state with the new
                // language.
                sdk.userStatus = new ConsentResolver(sdk.configProvider, sdk.vendorsState);
            }
        } catch (Exception error2) {
            error2.printStackTrace();
        }
    }
}
