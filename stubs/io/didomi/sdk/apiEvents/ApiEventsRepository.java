// Stand-in for the Didomi SDK's API events repository (io.didomi.sdk.apiEvents), which sends the
// SDK's page-view, consent-asked, consent-given and UI-action events to Didomi's events server. The
// app's consent SDK builds it in SdkInitTask and calls the trigger* members below; this stand-in
// only counts the events and never reaches the network.
package io.didomi.sdk.apiEvents;

import java.util.Set;

import app.cache2.HttpFetcher;
import app.cache2.NetworkListener;
import app.cache2.NetworkReceiver;
import consent.config.ConfigLoader;
import consent.ui.ConsentManager;
import consent.ui.DeviceInfo;
import consent.ui.ReservedStub;
import consent.ui.UserCountryLoader;

/**
 * Each trigger only adds one to a public counter and ignores its arguments, and the four UI-action
 * triggers share uiActions; the constructor keeps none of its dependencies and onBackOnline does
 * nothing, so no event is ever sent.
 */
public class ApiEventsRepository implements NetworkListener {
    public int pageViews;
    public int consentsAsked;
    public int consentsGiven;
    public int uiActions;

    public ApiEventsRepository(DeviceInfo deviceInfo, UserCountryLoader userCountryLoader, NetworkReceiver networkReceiver,
                               HttpFetcher httpFetcher, ConfigLoader configLoader, ConsentManager consentManager, ReservedStub reserved) {
    }

    @Override
    public void onBackOnline() {
    }

    public void triggerPageViewEvent() {
        pageViews++;
    }

    public void triggerConsentAskedEvent(Set<String> purposes, Set<String> legIntPurposes, Set<String> vendors,
                                         Set<String> legIntVendors, String position) {
        consentsAsked++;
    }

    public void triggerConsentGivenEvent(Set<String> enabledPurposes, Set<String> disabledPurposes,
                                         Set<String> enabledLegIntPurposes, Set<String> disabledLegIntPurposes,
                                         Set<String> enabledVendors, Set<String> disabledVendors,
                                         Set<String> enabledLegIntVendors, Set<String> disabledLegIntVendors,
                                         Set<String> previousEnabledPurposes, Set<String> previousDisabledPurposes,
                                         Set<String> previousEnabledLegIntPurposes, Set<String> previousDisabledLegIntPurposes,
                                         Set<String> previousEnabledVendors, Set<String> previousDisabledVendors,
                                         Set<String> previousEnabledLegIntVendors, Set<String> previousDisabledLegIntVendors) {
        consentsGiven++;
    }

    public void triggerUIActionPurposeChangedEvent() {
        uiActions++;
    }

    public void triggerUIActionVendorChangedEvent() {
        uiActions++;
    }

    public void triggerUIActionShownPurposesEvent() {
        uiActions++;
    }

    public void triggerUIActionShownVendorsEvent() {
        uiActions++;
    }
}
