/*
 * Helpers for the app header: one shows either a logo or a text name in a header view, and the
 * other picks that text name from the configuration.
 */
package app.ui.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import consent.ui.ConsentSdk;
import consent.ui.ResourceIds;
import consent.ui.TextResolver;
import consent.config.DidomiConfig;
import consent.config.ConfigLoader;

public final class AppHeaderKt {
    public static final void applyAppHeader(View view, String appName) {
        ImageView logoView = (ImageView) view.findViewById(ResourceIds.app_logo);
        TextView appNameView = (TextView) view.findViewById(ResourceIds.app_title);
        ConsentSdk sdk = ConsentSdk.getInstance();
        // pendingCount is used as a drawable resource ID; 0 means there is no logo, so the name
        // text is shown instead.
        int logoResourceId = sdk.pendingCount;
        if (logoResourceId == 0) {
            // GONE, so the hidden view takes no layout space.
            logoView.setVisibility(View.GONE);
            appNameView.setText(appName);
            return;
        }
        // When a logo is set, the title view is hidden and its text is left unchanged.
        logoView.setImageResource(logoResourceId);
        appNameView.setVisibility(View.GONE);
    }

    public static final String resolveAppName(ConfigLoader configurationRepository, TextResolver languagesHelper) {
        DidomiConfig appConfiguration = configurationRepository.config;
        DidomiConfig.AppSettings appSettings = appConfiguration.getApp();
        String appName = appSettings.getName();
        DidomiConfig appConfiguration2 = configurationRepository.config;
        DidomiConfig.PreferencesSettings preferences = appConfiguration2.getPreferences();
        DidomiConfig.PreferencesSettings.PreferencesContent content = preferences.getContent();
        String localizedTitle = languagesHelper.getLocalizedValue(content.getTitle());
        // A non-empty localized preferences title replaces the configured app name; an empty one
        // keeps the app name.
        if (!(localizedTitle.length() == 0)) {
            appName = localizedTitle;
        }
        return appName;
    }
}
