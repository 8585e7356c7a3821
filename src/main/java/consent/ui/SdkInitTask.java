/*
 * Runs SDK start-up once on whatever thread executes it. It clears shared vendor selections,
 * builds the SDK's collaborators in dependency order and stores each in a ConsentSdk field, then
 * marks the SDK initialized. Device identifiers feed the fetcher and config loader, and the loaded
 * config then chooses the TCF store and feeds the text, consent and API-event objects. Success and
 * failure are both reported through the SDK's event bus under stateLock: a OneTimeEvent once
 * ready, or a OneTimeErrorEvent if an exception arrives before initialized is set. A requested
 * two-letter language is applied last.
 */
package consent.ui;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

import java.util.Objects;

import app.consent.ui2.VendorSelectionState;
import app.cache2.NetworkReceiver;
import app.cache2.HttpFetcher;
import app.cache2.CacheManager;
import app.cache2.UnusedHolder;
import app.cache2.EmptyHolder;
import app.locale.LocaleChangeReceiver;
import app.consent.tcf.TcfConsentStore;
import app.consent.tcf.TcfV2Disabled;
import app.consent.tcf.TcfV2ConsentStore;
import app.consent.tcf.TcfV1ConsentStore;
import app.ui.helpers.TimeMeasure;
import consent.ui.view.ConsentState;
import consent.config.ConfigLoader;
import consent.config.ConfigDefaults;
import consent.config.DidomiConfig;
import consent.event.OneTimeEvent;
import consent.event.OneTimeErrorEvent;

public final class SdkInitTask implements Runnable {
    public final ConsentSdk sdk;
    public final Application application;
    public final String apiKey;
    public final String configurationPath;
    public final String configurationUrl;
    public final String providerId;
    public final Boolean disableRemoteConfig;
    public final String noticeTarget;
    public final String languageCode;

    public SdkInitTask(ConsentSdk sdk, Application application, String apiKey, String configurationPath, String configurationUrl, String providerId, Boolean disableRemoteConfig, String noticeTarget, String languageCode) {
        this.sdk = sdk;
        this.application = application;
        this.apiKey = apiKey;
        this.configurationPath = configurationPath;
        this.configurationUrl = configurationUrl;
        this.providerId = providerId;
        this.disableRemoteConfig = disableRemoteConfig;
        this.noticeTarget = noticeTarget;
        this.languageCode = languageCode;
    }

    @Override
    public final void run() {
        VendorSelectionState vendorSelectionState;
        ConsentSdk consentSdk = this.sdk;
        Application application = this.application;
        String apiKey = this.apiKey;
        String configurationPath = this.configurationPath;
        String configurationUrl = this.configurationUrl;
        Boolean disableRemoteConfig = this.disableRemoteConfig;
        String noticeTarget = this.noticeTarget;
        String languageCode = this.languageCode;
        // This check sits before the try, so a null sdk throws NullPointerException out of run()
        // with no error event sent.
        Objects.requireNonNull(consentSdk);
        try {
            vendorSelectionState = VendorSelectionState.NONE;
            // The four vendor sets of the shared INSTANCE are emptied first, so a repeated
            // initialization starts without entries left by an earlier run.
            VendorSelectionState selectionState = VendorSelectionState.INSTANCE;
            selectionState.legIntVendors.clear();
            selectionState.consentVendors.clear();
            selectionState.additionalVendors.clear();
            selectionState.requiredVendors.clear();
            // This one preferences object is reused for device identifiers, the TCF store,
            // ConsentManager and the gdprApplies call, so all of them work against the same store.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
            Context applicationContext = application.getApplicationContext();
            // The receiver is created only while this field is null, so repeated runs keep the
            // first instance.
            if (consentSdk.connectivityReceiver == null) {
                consentSdk.connectivityReceiver = new LocaleChangeReceiver(applicationContext);
            }
            EmptyHolder userStore = consentSdk.userStore;
            Context receiverContext = application.getApplicationContext();
            // userStore, vendorsStore and uiConfig are only null-checked in this method; a null
            // one throws NullPointerException, which the catch below reports as an initialization
            // failure.
            Objects.requireNonNull(userStore);
            // A new NetworkReceiver is built and registered on every run. Registering it on the
            // application context ties it to the application rather than an activity.
            // CacheManager, UserCountryLoader and ApiEventsRepository all read it back from this
            // field.
            consentSdk.consentRepository = new NetworkReceiver(receiverContext);
            application.getApplicationContext().registerReceiver(consentSdk.consentRepository, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            DeviceInfo deviceInfo = consentSdk.eventFilter;
            // Identifiers must be loaded before deviceInfo is handed to HttpFetcher, ConfigLoader,
            // TextResolver, ConsentManager and ApiEventsRepository.
            deviceInfo.loadIdentifiers(application.getApplicationContext(), sharedPreferences);
            UnusedHolder unusedHolder = consentSdk.vendorsStore;
            Objects.requireNonNull(unusedHolder);
            consentSdk.vendorRepository = new HttpFetcher(deviceInfo);
            // This must follow the assignments of consentRepository and vendorRepository, since
            // both are read from consentSdk here.
            CacheManager cacheManager = new CacheManager(PreferenceManager.getDefaultSharedPreferences(application), application.getAssets(), application.getFilesDir().getAbsolutePath(), consentSdk.consentRepository, consentSdk.vendorRepository);
            ConfigDefaults configDefaults = consentSdk.uiConfig;
            // Unboxing a null disableRemoteConfig throws NullPointerException, which is caught below
            // and reported as an initialization failure.
            boolean useLocalConfig = disableRemoteConfig;
            Objects.requireNonNull(configDefaults);
            consentSdk.configProvider = new ConfigLoader(cacheManager, deviceInfo, apiKey, configurationPath, configurationUrl, useLocalConfig, noticeTarget);
            // load runs synchronously on this thread. The config read just below, and every later
            // constructor, relies on it having finished. If it throws, initialized is still false,
            // so an error event is sent.
            consentSdk.configProvider.load(application);
            TimeMeasure.logTimeMeasure("SDK configuration loaded");
            consentSdk.vendorsState = new TextResolver(application.getResources(), deviceInfo, consentSdk.configProvider);
            DidomiConfig config = consentSdk.configProvider.config;
            TcfConsentStore tcfVersion;
            // Example: IAB disabled gives TcfV2Disabled whatever the version; IAB enabled with
            // version 2 gives TcfV2ConsentStore; IAB enabled with any other version, such as 1,
            // gives TcfV1ConsentStore.
            if (!config.getApp().getVendors().getIab().isEnabled()) {
                tcfVersion = new TcfV2Disabled();
            } else if (config.getApp().getVendors().getIab().hasVersion(2)) {
                tcfVersion = new TcfV2ConsentStore();
            } else {
                tcfVersion = new TcfV1ConsentStore();
            }
            consentSdk.tcfConsentStore = tcfVersion;
            // The store is initialized from preferences before ConsentManager receives it and
            // before setGdprApplies is called on it.
            tcfVersion.initialize(sharedPreferences);
            consentSdk.storage = new UserCountryLoader(consentSdk.configProvider, application.getApplicationContext(), consentSdk.consentRepository, consentSdk.vendorRepository);
            // Order matters: ConsentResolver takes vendorsState, and ConsentManager takes the
            // resolver and the TCF store, so both must already exist.
            consentSdk.userStatus = new ConsentResolver(consentSdk.configProvider, consentSdk.vendorsState);
            consentSdk.consentStatusHelper = new ConsentManager(sharedPreferences, consentSdk.userStatus, consentSdk.configProvider, deviceInfo, consentSdk.tcfConsentStore, consentSdk.vendorsState);
            TimeMeasure.logTimeMeasure("Consent parameters initialized");
            consentSdk.createViewFactory(application);
            // Each run installs a fresh ConsentState in place of any earlier one.
            consentSdk.fragmentFactory = new ConsentState();
            ConfigLoader configProvider = consentSdk.configProvider;
            UserCountryLoader userCountryLoader = consentSdk.storage;
            ConsentManager consentManager = consentSdk.consentStatusHelper;
            ApiEventsRepository apiEventsRepository = new ApiEventsRepository(deviceInfo, userCountryLoader, consentSdk.consentRepository, consentSdk.vendorRepository, configProvider, consentManager, consentSdk.eventHandler);
            consentSdk.apiEvents = apiEventsRepository;
            NetworkReceiver networkReceiver = consentSdk.consentRepository;
            // The contains check keeps the repository from being added twice to the receiver's
            // listener list.
            if (!networkReceiver.listeners.contains(apiEventsRepository)) {
                networkReceiver.listeners.add(apiEventsRepository);
            }
            // Setting initialized, passing gdprApplies and dispatching the ready event share one
            // lock. Any thread that also locks stateLock sees either all three steps done or none
            // of them.
            synchronized (consentSdk.stateLock) {
                consentSdk.initialized = true;
                // isNoticeNeeded is called only after initialized has been set to true.
                consentSdk.tcfConsentStore.setGdprApplies(sharedPreferences, consentSdk.isNoticeNeeded());
                consentSdk.eventBus.dispatch(new OneTimeEvent());
            }
            TimeMeasure.logTimeMeasure("SDK is ready !");
            // From here on initialized is already true, so if a step throws, the catch logs it but
            // sends no error event.
            consentSdk.trackPageView(application);
            String drawableName = consentSdk.configProvider.config.getApp().getLogoUrl();
            // The logo URL from the config is resolved to a drawable id, and the result is kept in
            // pendingCount.
            consentSdk.pendingCount = deviceInfo.getDrawableId(application.getApplicationContext(), drawableName);
            // Only a non-null code of exactly two characters is considered. For example, "fr" is
            // checked against the enabled languages, while "fr-FR" (five characters) or "" is
            // skipped with no log at all.
            if (languageCode != null && !languageCode.equals("") && languageCode.length() == 2) {
                if (consentSdk.vendorsState.isLanguageEnabled(languageCode)) {
                    consentSdk.vendorsState.setLanguage(languageCode);
                } else {
                    AppLog.error("Language " + languageCode + " is not enabled or available");
                }
            }
        } catch (Exception e) {
            AppLog.logError("Unable to initialize the SDK", e);
            TimeMeasure.logTimeMeasure("SDK encountered an error");
            // The error event is sent only when the failure came before initialized became true.
            // It is dispatched under stateLock, the same lock as the ready event, so the two
            // dispatches cannot interleave.
            if (!consentSdk.initialized) {
                synchronized (consentSdk.stateLock) {
                    consentSdk.eventBus.dispatch(new OneTimeErrorEvent(e.getMessage()));
                }
            }
        }
    }
}
