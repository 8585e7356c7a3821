/*
 * Holds a Resources object built from the base configuration but with a chosen locale. The
 * constructor calls setLanguage, which also rebuilds it.
 */
package app.ui.helpers;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import consent.ui.DeviceInfo;

public final class LocaleResources {
    public final Resources baseResources;
    public final String baseLanguage;
    public String languageCode;
    public Resources resources;

    public LocaleResources(Resources baseResources, DeviceInfo contextHelper, String languageCode) {
        this.baseResources = baseResources;
        this.baseLanguage = contextHelper.packageName;
        setLanguage(languageCode);
    }




    public final void setLanguage(String languageCode) {
        Configuration baseConfig = this.baseResources.getConfiguration();
        Configuration conf = new Configuration(baseConfig);
        // True when languageCode is null or empty, in which case the device's default locale is
        // used.
        if (!(!(languageCode == null || languageCode.length() == 0))) {
            conf.locale = Locale.getDefault();
        } else {
            conf.locale = new Locale(languageCode);
        }
        this.resources = new Resources(this.baseResources.getAssets(), this.baseResources.getDisplayMetrics(), conf);
        Locale locale = conf.locale;
        // Taken from the resolved locale, so after a null or empty argument it holds the default
        // locale's language.
        this.languageCode = locale.getLanguage();
    }
}
