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

/**
 * Builds every SDK component in dependency order. An Exception raised before initialization
 * completes is logged and reported once as OneTimeErrorEvent. Errors that are not Exceptions are
 * not caught here.
 */
public final class SdkInitTask implements Runnable {
    public final ConsentSdk sdk;
    public final Application application;
    public final String firstVal;
    public final String secondVal;
    public final String thirdVal;
    public final String sourceTag;
    public final Boolean tcfEnabled;
    public final String fourthVal;
    public final String lastVal;

    public SdkInitTask(ConsentSdk sdk, Application application, String firstVal, String secondVal, String thirdVal, String sourceTag, Boolean tcfEnabled, String fourthVal, String lastVal) {
        this.sdk = sdk;
        this.application = application;
        this.firstVal = firstVal;
        this.secondVal = secondVal;
        this.thirdVal = thirdVal;
        this.sourceTag = sourceTag;
        this.tcfEnabled = tcfEnabled;
        this.fourthVal = fourthVal;
        this.lastVal = lastVal;
    }

    @Override
    public final void run() {
        VendorSelectionState vendorSelectionState;
        ConsentSdk consentSdk = this.sdk;
        Application application2 = this.application;
        String s = this.firstVal;
        String str = this.secondVal;
        String str2 = this.thirdVal;
        Boolean tcfEnabled = this.tcfEnabled;
        String str3 = this.fourthVal;
        String str4 = this.lastVal;
        // This runs outside the try, so a null sdk throws without posting an error event.
        Objects.requireNonNull(consentSdk);
        try {
            vendorSelectionState = VendorSelectionState.NONE;
            VendorSelectionState vdk = VendorSelectionState.INSTANCE;
            // Clearing these shared sets stops a repeated initialization from keeping vendors left
            // over from an earlier run.
            vdk.legIntVendors.clear();
            vdk.consentVendors.clear();
            vdk.additionalVendors.clear();
            vdk.requiredVendors.clear();
            SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(application2);
            Context applicationContext = application2.getApplicationContext();
            // Created only the first time and reused on later runs.
            if (consentSdk.connectivityReceiver == null) {
                consentSdk.connectivityReceiver = new LocaleChangeReceiver(applicationContext);
            }
            EmptyHolder userStore = consentSdk.userStore;
            Context applicationContext2 = application2.getApplicationContext();
            Objects.requireNonNull(userStore);
            consentSdk.consentRepository = new NetworkReceiver(applicationContext2);
            // Registered on the application context, so the receiver is tied to the application
            // rather than to an activity.
            application2.getApplicationContext().registerReceiver(consentSdk.consentRepository, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            DeviceInfo deviceInfo = consentSdk.eventFilter;
            deviceInfo.loadIdentifiers(application2.getApplicationContext(), sharedPreferences2);
            UnusedHolder unusedHolder = consentSdk.vendorsStore;
            Objects.requireNonNull(unusedHolder);
            consentSdk.vendorRepository = new HttpFetcher(deviceInfo);
            CacheManager cacheManager = new CacheManager(PreferenceManager.getDefaultSharedPreferences(application2), application2.getAssets(), application2.getFilesDir().getAbsolutePath(), consentSdk.consentRepository, consentSdk.vendorRepository);
            ConfigDefaults configDefaults = consentSdk.uiConfig;
            // Unboxing a null tcfEnabled throws NullPointerException, which is caught below and
            // reported as an initialization failure.
            boolean booleanValue = tcfEnabled;
            Objects.requireNonNull(configDefaults);
            consentSdk.configProvider = new ConfigLoader(cacheManager, deviceInfo, s, str, str2, booleanValue, str3);
            // The configuration must be loaded here, because TextResolver and the TCF choice below
            // both read it.
            consentSdk.configProvider.load(application2);
            TimeMeasure.logTimeMeasure("SDK configuration loaded");
            consentSdk.vendorsState = new TextResolver(application2.getResources(), deviceInfo, consentSdk.configProvider);
            DidomiConfig config = consentSdk.configProvider.config;
            TcfConsentStore tcfVersion;
            // IAB disabled uses TcfV2Disabled, IAB with version 2 uses TcfV2ConsentStore, and any
            // other IAB setup uses TcfV1ConsentStore.
            if (!config.getApp().getVendors().getIab().isEnabled()) {
                tcfVersion = new TcfV2Disabled();
            } else if (config.getApp().getVendors().getIab().hasVersion(2)) {
                tcfVersion = new TcfV2ConsentStore();
            } else {
                tcfVersion = new TcfV1ConsentStore();
            }
            consentSdk.tcfConsentStore = tcfVersion;
            // Initialized before ConsentManager receives it as consentLogger.
            tcfVersion.initialize(sharedPreferences2);
            consentSdk.storage = new UserCountryLoader(consentSdk.configProvider, application2.getApplicationContext(), consentSdk.consentRepository, consentSdk.vendorRepository);
            consentSdk.userStatus = new ConsentResolver(consentSdk.configProvider, consentSdk.vendorsState);
            consentSdk.consentStatusHelper = new ConsentManager(sharedPreferences2, consentSdk.userStatus, consentSdk.configProvider, deviceInfo, consentSdk.tcfConsentStore, consentSdk.vendorsState);
            TimeMeasure.logTimeMeasure("Consent parameters initialized");
            consentSdk.createViewFactory(application2);
            consentSdk.fragmentFactory = new ConsentState();
            ConfigLoader configProvider = consentSdk.configProvider;
            UserCountryLoader userCountryLoader = consentSdk.storage;
            ConsentManager consentManager = consentSdk.consentStatusHelper;
            ApiEventsRepository apiEventsRepository = new ApiEventsRepository(deviceInfo, userCountryLoader, consentSdk.consentRepository, consentSdk.vendorRepository, configProvider, consentManager, consentSdk.eventHandler);
            consentSdk.apiEvents = apiEventsRepository;
            NetworkReceiver networkReceiver = consentSdk.consentRepository;
            // Keeps the same repository from being registered as a listener twice.
            if (!networkReceiver.listeners.contains(apiEventsRepository)) {
                networkReceiver.listeners.add(apiEventsRepository);
            }
            // Marking the SDK initialized, writing the GDPR flag and posting the ready event all
            // happen under one lock, so code holding stateLock sees all three or none.
            synchronized (consentSdk.stateLock) {
                consentSdk.initialized = true;
                consentSdk.tcfConsentStore.setGdprApplies(sharedPreferences2, consentSdk.isNoticeNeeded());
                consentSdk.eventBus.dispatch(new OneTimeEvent());
            }
            TimeMeasure.logTimeMeasure("SDK is ready !");
            consentSdk.trackPageView(application2);
            String drawableName = consentSdk.configProvider.config.getApp().getLogoUrl();
            consentSdk.pendingCount = deviceInfo.getDrawableId(application2.getApplicationContext(), drawableName);
            // Only a two-character code is tried. Null, empty or other lengths are skipped without
            // any log.
            if (str4 != null && !str4.equals("") && str4.length() == 2) {
                if (consentSdk.vendorsState.isLanguageEnabled(str4)) {
                    consentSdk.vendorsState.setLanguage(str4);
                } else {
                    // The current language is kept.
                    AppLog.error("Language " + str4 + " is not enabled or available");
                }
            }
        } catch (Exception e) {
            AppLog.logError("Unable to initialize the SDK", e);
            TimeMeasure.logTimeMeasure("SDK encountered an error");
            // A failure after initialized was set, such as in the language step, is only logged,
            // so the ready event is never followed by an error event.
            if (!consentSdk.initialized) {
                synchronized (consentSdk.stateLock) {
                    consentSdk.eventBus.dispatch(new OneTimeErrorEvent(e.getMessage()));
                }
            }
        }
    }
}
