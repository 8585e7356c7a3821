/*
 * Writes an additional-consent string into SharedPreferences. The constructor reads the vendors
 * section of the loaded app configuration once and keeps its GoogleConfig. saveAdditionalConsent
 * first checks that the vendor with id "google" exists, is enabled and is in the resolver's
 * vendors collection. It then uses that vendor's purpose status to choose the positive or the
 * negative string from the config.
 */
package consent.ui;

import android.content.SharedPreferences;

import app.ui.helpers.VendorLookupKt;
import consent.config.ConfigLoader;
import consent.config.DidomiConfig;
import consent.config.model.AdditionalConsent;
import consent.config.model.GoogleConfig;
import kotlin.jvm.internal.Intrinsics;

public final class AdditionalConsentSaver {
    public final ConsentResolver vendorRepository;
    public final GoogleConfig vendorsConfig;

    public AdditionalConsentSaver(ConfigLoader configurationRepository, ConsentResolver vendorRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        this.vendorRepository = vendorRepository;
        DidomiConfig didomiConfig = configurationRepository.config;
        Intrinsics.checkNotNullExpressionValue(didomiConfig, "configurationRepository.appConfiguration");
        DidomiConfig.AppSettings app = didomiConfig.getApp();
        Intrinsics.checkNotNullExpressionValue(app, "configurationRepository.appConfiguration.app");
        DidomiConfig.AppSettings.VendorSettings vendors = app.getVendors();
        Intrinsics.checkNotNullExpressionValue(vendors, "configurationRepository.…Configuration.app.vendors");
        // vendorsConfig can be null. saveAdditionalConsent checks for that, so a configuration
        // without this block only skips the save.
        this.vendorsConfig = vendors.getGoogle();
    }

    public final void saveAdditionalConsent(SharedPreferences sharedPreferences, ConsentManager consentRepository) {
        AdditionalConsent additionalConsent;
        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        Vendor googleVendor = VendorLookupKt.findVendor(this.vendorRepository.vendorMap, "google");
        // All three conditions must hold. A vendor that is found but disabled, or that is missing
        // from the vendors collection, leaves the preferences untouched, including any value
        // written earlier.
        if (!(googleVendor != null && googleVendor.isEnabled() && this.vendorRepository.vendors.contains(googleVendor))) {
            return;
        }
        GoogleConfig googleConfig = this.vendorsConfig;
        if (googleConfig != null && (additionalConsent = googleConfig.getAdditionalConsent()) != null) {
            // Only ENABLE selects the positive string. Any other status, including null, selects
            // the negative one.
            String consentString = consentRepository.getPurposeStatus("google") == ConsentStatus.ENABLE ? additionalConsent.getPositive() : additionalConsent.getNegative();
            if (consentString != null) {
                // If the chosen string is null, nothing is written and an earlier value stays.
                // apply() commits the edit asynchronously.
                sharedPreferences.edit().putString("IABTCF_AddtlConsent", consentString).apply();
            }
        }
    }
}
