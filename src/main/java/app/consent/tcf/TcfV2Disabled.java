/*
 * Stands in for TCFv2 support when it is turned off. Every method leaves SharedPreferences
 * untouched, and the consent string always reads as null. The constructor only writes a trace
 * message.
 */
package app.consent.tcf;

import android.content.SharedPreferences;

import java.util.List;

import consent.ui.AppLog;
import consent.ui.ConsentToken;
import consent.config.VendorList;
import app.consent.restriction.PublisherRestriction;

public final class TcfV2Disabled implements TcfConsentStore {
    public TcfV2Disabled() {
        AppLog.traceDetailed("Not enabling support for TCFv2", null, 2);
    }

    @Override
    public void initialize(SharedPreferences sharedPreferences) {
    }

    @Override
    public void saveConsent(SharedPreferences sharedPreferences, int version, int spec, ConsentToken consentToken, VendorList globalVendorList, List<PublisherRestriction> publisherRestrictions, String languageCode) {
    }

    @Override
    public void setGdprApplies(SharedPreferences sharedPreferences, boolean gdprApplies) {
    }

    @Override
    public String getConsentString (SharedPreferences sharedPreferences) {
        return null;
    }

    @Override
    public int getVersion() {
        // Reports 2, the same as TcfV2ConsentStore, so getVersion alone can't tell the two apart.
        return 2;
    }
}
