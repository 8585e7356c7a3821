/*
 * A process-wide singleton that starts SDK setup on a background executor, then answers consent
 * questions, stores consent choices and opens the notice and preference dialogs. Most public
 * methods call checkReady first and throw the not-ready exception until the initialized flag is
 * set. Callers that must wait can use runWhenReady: before readiness the callback is queued as a
 * CallbackAdapter on eventBus, and after readiness it runs at once. Consent data passes through
 * userStatus, which supplies the purpose and vendor sets, and consentStatusHelper, whose token
 * holds the stored choices. The notice and preferences fragments are cached in fields so a second
 * show call reuses them rather than opening another dialog.
 */
package consent.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import visitors.ThrowingRunnable;
import consent.config.ConfigDefaults;
import consent.config.ConfigLoader;
import consent.config.DidomiConfig;
import consent.config.VendorList;
import consent.event.ConsentEvent;
import consent.event.EventDispatcher;
import consent.event.PauseEvent;
import consent.event.SettingsEvent;
import consent.ui.helpers.MapUtils;
import app.ui.helpers.PageViewTracker;
import app.ui.helpers.TimeMeasure;
import app.cache2.EmptyHolder;
import app.cache2.HttpFetcher;
import app.cache2.NetworkReceiver;
import app.cache2.UnusedHolder;
import app.consent.tcf.TcfConsentStore;
import consent.ui.view.ConsentState;
import consent.ui.view.MobileViewFactory;
import consent.ui.view.TvViewFactory;
import consent.ui.view.ViewFactory;
import app.consent.ui2.VendorSelectionState;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import consent.ui.DidomiNotReadyException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConsentSdk {
    /**
     * Volatile, so a thread that sees a non-null reference in getInstance's unlocked check also
     * sees a fully constructed object.
     */
    public static volatile ConsentSdk instance;
    public static volatile Object instanceLock;
    public HttpFetcher vendorRepository;
    public ApiEventsRepository apiEvents;
    public NetworkReceiver consentRepository;
    public TextResolver vendorsState;
    public ConsentResolver userStatus;
    public ConsentManager consentStatusHelper;
    public ConfigLoader configProvider;
    public UserCountryLoader storage;
    public int pendingCount;
    public TcfConsentStore tcfConsentStore;
    public ViewFactory viewFactory;
    public ConsentState fragmentFactory;
    /**
     * Set by showNotice only while null, and reset to null by hideNotice only after a successful
     * dismiss.
     */
    public AppCompatDialogFragment noticeFragment;
    /**
     * Once set, later showPreferences and showPreferencesFor calls return this fragment instead of
     * opening a new one.
     */
    public AppCompatDialogFragment preferencesFragment;
    /**
     * Makes runWhenReady's read of initialized and its queueing of the callback one step.
     */
    public final Object stateLock = new Object();
    public BroadcastReceiver connectivityReceiver = null;
    public UnusedHolder vendorsStore;
    public EmptyHolder userStore;
    public ConfigDefaults uiConfig;
    /**
     * Readiness flag tested by checkReady; it differs from started, which only records that
     * initialize was called.
     */
    public boolean initialized;
    /**
     * Set at the start of initialize, so a second call logs a warning and returns even if the
     * first call failed.
     */
    public boolean started;
    public ReservedStub eventHandler;
    public EventDispatcher eventBus;
    public DeviceInfo eventFilter;

    static {
        Object lock = new Object();
        instanceLock = lock;
    }

    /**
     * Builds only the holders and event objects; configProvider, userStatus, consentStatusHelper,
     * storage and the other collaborators stay null until assigned, so any method that uses them
     * needs setup to have finished.
     */
    public ConsentSdk() {
        VendorSelectionState defaultState = VendorSelectionState.INSTANCE;
        VendorSelectionState initialState = VendorSelectionState.NONE;
        this.vendorsStore = new UnusedHolder();
        this.userStore = new EmptyHolder();
        this.uiConfig = new ConfigDefaults();
        this.initialized = false;
        this.started = false;
        this.eventHandler = new ReservedStub();
        this.eventBus = new EventDispatcher();
        this.eventFilter = new DeviceInfo();
    }

    /**
     * Double-checked locking. The first check skips the lock once an instance exists, and the
     * second check stops two threads that both saw null from each creating one.
     */
    public static ConsentSdk getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConsentSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the view factory only once. The TV factory is chosen only when the config's test flag
     * allows a TV UI and the current UI mode is television. In every other case, including a
     * missing UiModeManager, the mobile factory is used. This needs configProvider to be set
     * already.
     */
    public final void createViewFactory(Context context) {
        if (this.viewFactory == null) {
            DidomiConfig config = this.configProvider.config;
            if (config.getApp().getTestAllowAndroidTVUI()) {
                UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                boolean isTelevision = false;
                if (uiModeManager != null) {
                    int currentModeType = uiModeManager.getCurrentModeType();
                    AppLog.debug("Current UI Mode : " + currentModeType, null, 2);
                    if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        isTelevision = true;
                    }
                }
                if (isTelevision) {
                    this.viewFactory = new TvViewFactory();
                    return;
                }
            }
            this.viewFactory = new MobileViewFactory(config);
        }
    }

    /**
     * Gate used by nearly every public method. It throws instead of returning false, so callers
     * must either catch the exception or wait through runWhenReady.
     */
    public final void checkReady() throws DidomiNotReadyException {
        if (!this.initialized) {
            throw new DidomiNotReadyException();
        }
    }

    /**
     * Fires the page-view event now if this app's process is in the foreground. Otherwise it
     * registers PageViewTracker on the application's lifecycle callbacks so the event can be fired
     * later.
     */
    public final void trackPageView(Application application) {
        ConsentCallback callback = new ConsentCallback(this);
        boolean isForeground = false;
        Object systemService = application.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService instanceof ActivityManager) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                String packageName = application.getPackageName();
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = it.next();
                    // A process counts only when its importance is foreground and its name equals
                    // the package name; Intrinsics.areEqual also accepts a null process name
                    // without throwing.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && Intrinsics.areEqual(processInfo.processName, packageName)) {
                        isForeground = true;
                        break;
                    }
                }
            }
        }
        if (isForeground) {
            callback.sdk.apiEvents.triggerPageViewEvent();
        } else {
            application.registerActivityLifecycleCallbacks(new PageViewTracker(application, callback));
        }
    }

    public void hideNotice() throws DidomiNotReadyException {
        checkReady();
        // The settings event is sent before the fragment checks, so listeners get it even when
        // there is nothing to dismiss.
        this.eventBus.dispatch(new SettingsEvent());
        if (this.noticeFragment == null) {
            AppLog.warning("Cannot hide notice as the fragment is null");
        } else if (this.noticeFragment.getFragmentManager() == null) {
            AppLog.warning("Cannot hide notice as the activity fragment manager is null");
        } else {
            this.noticeFragment.dismiss();
            // Clearing the reference lets the next showNotice open a fresh notice; if either
            // warning branch ran, the field keeps its old value.
            this.noticeFragment = null;
        }
    }

    /**
     * Starts setup without blocking: after the checks it hands an SdkInitTask to the shared
     * executor and returns before that task runs.
     */
    public void initialize(Application application, String apiKey, String configurationPath, String configurationUrl, String providerId, Boolean disableRemoteConfig) throws Exception {
        if (this.started) {
            AppLog.warning("Not initializing the SDK as it has already been initialized. The initialize() function should not be called more than once.");
            return;
        }
        // Resets both timing fields to the same moment, so later measurements count from this
        // call.
        TimeMeasure.lastMeasureTime = TimeMeasure.startTime = System.currentTimeMillis();
        AppLog.info("TIME MEASUREMENT - Starting time measure", null, 2);
        // Set before the key check, so a bad key still uses up the single allowed call.
        this.started = true;
        // The key must be non-null and exactly 36 characters long; a 35- or 37-character key
        // throws.
        if (apiKey == null || apiKey.length() != 36) {
            throw new Exception("Invalid Didomi API key");
        }
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        SdkInitTask initTask = new SdkInitTask(this, application, apiKey, configurationPath, configurationUrl, providerId, disableRemoteConfig, null, null);
        taskExecutor.executor.execute(initTask);
    }

    /**
     * Returns true in three cases: the user's country code is in the configured list, the config
     * says GDPR applies globally, or the country code is null and the config applies GDPR when the
     * country is unknown. For example, a code found in the list returns true without reading
     * either flag.
     */
    public boolean isNoticeNeeded() throws DidomiNotReadyException {
        checkReady();
        checkReady();
        UserCountryLoader userCountryLoader = this.storage;
        if (userCountryLoader.parentConfig.countries.getCodes().contains(userCountryLoader.countryCode)) {
            return true;
        }
        checkReady();
        if (this.configProvider.config.getApp().getGdprAppliesGlobally()) {
            return true;
        }
        checkReady();
        if (this.storage.countryCode == null) {
            checkReady();
            if (this.configProvider.config.getApp().getGdprAppliesWhenUnknown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a notice is needed and some consent purpose or consent vendor has no
     * stored status. Failing that, with TCF v2 enabled and leg-int vendors present, it also
     * returns true when some leg-int purpose or leg-int vendor has no status.
     */
    public boolean needsConsentUpdate() throws DidomiNotReadyException {
        ConsentStatus unknownStatus = ConsentStatus.UNKNOWN;
        checkReady();
        boolean noticeNeeded = isNoticeNeeded();
        boolean consentMissing = false;
        // The consent check runs only when userStatus has at least one vendor; with no vendors,
        // consentMissing stays false.
        if (noticeNeeded && this.userStatus.vendors.size() != 0) {
            ConsentManager manager = this.consentStatusHelper;
            Set<Purpose> consentPurposes = this.userStatus.getConsentPurposes();
            Set<Vendor> vendorsWithPurposes = this.userStatus.getVendorsWithPurposes();
            boolean allKnown = true;
            for (Purpose purpose : consentPurposes) {
                if (manager.getPurposeStatus(purpose.getId()) == unknownStatus) {
                    allKnown = false;
                    break;
                }
            }
            if (allKnown) {
                for (Vendor vendor : vendorsWithPurposes) {
                    ConsentToken token = manager.token;
                    if (token.getConsentStatus(vendor.getId()) == unknownStatus) {
                        allKnown = false;
                        break;
                    }
                }
            }
            // consentMissing is true if either loop hit an UNKNOWN status; the vendor loop runs
            // only after every purpose was known.
            consentMissing = !allKnown;
        }
        if (!consentMissing) {
            checkReady();
            boolean legIntMissing = false;
            // The leg-int check needs three things: a notice is needed, there are leg-int vendors,
            // and TCF v2 is enabled. Otherwise legIntMissing stays false and the method returns
            // false.
            if (isNoticeNeeded() && this.userStatus.getVendorsWithLegInt().size() != 0 && this.configProvider.isTcfV2Enabled()) {
                ConsentManager manager = this.consentStatusHelper;
                Set<Purpose> legIntPurposes = this.userStatus.getLegIntPurposes();
                Set<Vendor> vendorsWithLegInt = this.userStatus.getVendorsWithLegInt();
                ConsentStatus enableStatus = ConsentStatus.ENABLE;
                ConsentStatus disableStatus = ConsentStatus.DISABLE;
                boolean allKnown = true;
                for (Purpose purpose : legIntPurposes) {
                    String id = purpose.getId();
                    ConsentStatus status;
                    // A purpose missing from purposeMap is UNKNOWN. One present but exempt, or
                    // configured under IAB version 1, counts as enabled. Any other purpose takes
                    // its stored status, where a missing stored status also counts as enabled, so
                    // only purposes missing from the map can make this loop fail.
                    if (manager.config.purposeMap.get(id) == null) {
                        status = unknownStatus;
                    } else if (!manager.configuration.config.getApp().getVendors().getIab().hasVersion(1) && !manager.exemptIds.contains(id)) {
                        ConsentToken token = manager.token;
                        ConsentStatus storedStatus = token.enabledLiPurposes.containsKey(id) ? enableStatus : token.disabledLiPurposes.containsKey(id) ? disableStatus : unknownStatus;
                        status = storedStatus == disableStatus ? disableStatus : enableStatus;
                    } else {
                        status = enableStatus;
                    }
                    if (status == unknownStatus) {
                        allKnown = false;
                        break;
                    }
                }
                if (allKnown) {
                    for (Vendor vendor : vendorsWithLegInt) {
                        ConsentToken token = manager.token;
                        String id = vendor.getId();
                        // A vendor is UNKNOWN when its id is in neither the enabled nor the
                        // disabled leg-int map; a vendor absent from both makes the method return
                        // true.
                        ConsentStatus status = MapUtils.containsId(token.enabledLiVendors, id) ? enableStatus : MapUtils.containsId(token.disabledLiVendors, id) ? disableStatus : unknownStatus;
                        if (status == unknownStatus) {
                            allKnown = false;
                            break;
                        }
                    }
                }
                legIntMissing = !allKnown;
            }
            if (!legIntMissing) {
                return false;
            }
        }
        return true;
    }

    /**
     * When ready, the runnable runs on the caller's thread after the lock is released, and its
     * exceptions reach the caller. When not ready, it is queued on eventBus, and CallbackAdapter
     * later prints any exception it throws.
     */
    public void runWhenReady(ThrowingRunnable runnable) throws Exception {
        boolean ready;
        synchronized (this.stateLock) {
            if (this.initialized) {
                ready = true;
            } else {
                this.eventBus.listeners.add(new CallbackAdapter(runnable));
                ready = false;
            }
        }
        if (ready) {
            runnable.call();
        }
    }

    /**
     * Each flag sends its whole category to either the enabled set or the disabled set and leaves
     * the other empty. For example, (true, false, true, true) enables all purposes and vendors,
     * disables all leg-int purposes and enables all leg-int vendors.
     */
    public boolean updateConsent(boolean purposesEnabled, boolean legIntPurposesEnabled, boolean vendorsEnabled, boolean legIntVendorsEnabled) throws DidomiNotReadyException {
        checkReady();
        // Without TCF v2, the active purposes and all vendors are used, and both leg-int
        // categories become empty sets.
        Set<Purpose> purposes = this.configProvider.isTcfV2Enabled() ? this.userStatus.getConsentPurposes() : this.userStatus.activePurposes;
        Set<Purpose> legIntPurposes = this.configProvider.isTcfV2Enabled() ? this.userStatus.getLegIntPurposes() : new HashSet<>();
        Set<Vendor> vendors = this.configProvider.isTcfV2Enabled() ? this.userStatus.getVendorsWithPurposes() : this.userStatus.vendors;
        Set<Vendor> legIntVendors = this.configProvider.isTcfV2Enabled() ? this.userStatus.getVendorsWithLegInt() : new HashSet<>();
        Set<Purpose> enabledPurposes;
        Set<Purpose> disabledPurposes;
        if (purposesEnabled) {
            disabledPurposes = new HashSet<>();
            enabledPurposes = purposes;
        } else {
            enabledPurposes = new HashSet<>();
            disabledPurposes = purposes;
        }
        Set<Purpose> enabledLiPurposes;
        Set<Purpose> disabledLiPurposes;
        if (legIntPurposesEnabled) {
            disabledLiPurposes = new HashSet<>();
            enabledLiPurposes = legIntPurposes;
        } else {
            enabledLiPurposes = new HashSet<>();
            disabledLiPurposes = legIntPurposes;
        }
        Set<Vendor> enabledVendors;
        Set<Vendor> disabledVendors;
        if (vendorsEnabled) {
            disabledVendors = new HashSet<>();
            enabledVendors = vendors;
        } else {
            enabledVendors = new HashSet<>();
            disabledVendors = vendors;
        }
        Set<Vendor> enabledLiVendors;
        Set<Vendor> disabledLiVendors;
        if (legIntVendorsEnabled) {
            disabledLiVendors = new HashSet<>();
            enabledLiVendors = legIntVendors;
        } else {
            enabledLiVendors = new HashSet<>();
            disabledLiVendors = legIntVendors;
        }
        return saveConsent(enabledPurposes, disabledPurposes, enabledLiPurposes, disabledLiPurposes, enabledVendors, disabledVendors, enabledLiVendors, disabledLiVendors);
    }

    /**
     * Writes the eight sets into the consent token only when they differ from what it holds. It
     * then saves the token, sends a ConsentEvent and reports the new and previous ids. It returns
     * whether anything changed.
     */
    public boolean saveConsent(Set<Purpose> enabledPurposes, Set<Purpose> disabledPurposes, Set<Purpose> enabledLiPurposes, Set<Purpose> disabledLiPurposes, Set<Vendor> enabledVendors, Set<Vendor> disabledVendors, Set<Vendor> enabledLiVendors, Set<Vendor> disabledLiVendors) throws DidomiNotReadyException {
        checkReady();
        // These id sets are read before the token is rebuilt, so the consent-given event can
        // report the previous choices.
        Set<String> enabledPurposeIds = this.consentStatusHelper.token.getEnabledPurposeIds();
        Set<String> disabledPurposeIds = this.consentStatusHelper.token.getDisabledPurposeIds();
        // These keySet views stay tied to the old maps, and those maps are replaced below rather
        // than cleared, so the views keep the previous values.
        Set<String> enabledLiPurposeIds = this.consentStatusHelper.token.enabledLiPurposes.keySet();
        Set<String> disabledLiPurposeIds = this.consentStatusHelper.token.disabledLiPurposes.keySet();
        Set<String> enabledVendorIds = this.consentStatusHelper.token.getEnabledVendorIds();
        Set<String> disabledVendorIds = this.consentStatusHelper.token.getDisabledVendorIds();
        Set<String> enabledLiVendorIds = this.consentStatusHelper.token.enabledLiVendors.keySet();
        Set<String> disabledLiVendorIds = this.consentStatusHelper.token.disabledLiVendors.keySet();
        ConsentManager manager = this.consentStatusHelper;
        // Purposes pass through filterNonExempt before comparing and storing; vendor sets are used
        // as given.
        Set<Purpose> filteredEnabledPurposes = manager.filterNonExempt(enabledPurposes);
        Set<Purpose> filteredDisabledPurposes = manager.filterNonExempt(disabledPurposes);
        Set<Purpose> filteredEnabledLiPurposes = manager.filterNonExempt(enabledLiPurposes);
        Set<Purpose> filteredDisabledLiPurposes = manager.filterNonExempt(disabledLiPurposes);
        ConsentToken token = manager.token;
        boolean changed;
        // Compares each stored map's values, taken as a set, with the matching new set. Only when
        // all eight are equal does the method skip the save and the events and return false.
        if (new HashSet<>(token.enabledPurposes.values()).equals(filteredEnabledPurposes)
                && new HashSet<>(token.disabledPurposes.values()).equals(filteredDisabledPurposes)
                && new HashSet<>(token.enabledLiPurposes.values()).equals(filteredEnabledLiPurposes)
                && new HashSet<>(token.disabledLiPurposes.values()).equals(filteredDisabledLiPurposes)
                && new HashSet<>(token.enabledVendors.values()).equals(enabledVendors)
                && new HashSet<>(token.disabledVendors.values()).equals(disabledVendors)
                && new HashSet<>(token.enabledLiVendors.values()).equals(enabledLiVendors)
                && new HashSet<>(token.disabledLiVendors.values()).equals(disabledLiVendors)) {
            changed = false;
        } else {
            // Fresh maps keyed by id. If two items in one set share an id, the last one iterated
            // wins.
            token.enabledPurposes = new HashMap<>();
            token.disabledPurposes = new HashMap<>();
            token.enabledLiPurposes = new HashMap<>();
            token.disabledLiPurposes = new HashMap<>();
            token.enabledVendors = new HashMap<>();
            token.disabledVendors = new HashMap<>();
            token.enabledLiVendors = new HashMap<>();
            token.disabledLiVendors = new HashMap<>();
            for (Purpose purpose : filteredEnabledPurposes) {
                token.enabledPurposes.put(purpose.getId(), purpose);
            }
            for (Purpose purpose : filteredDisabledPurposes) {
                token.disabledPurposes.put(purpose.getId(), purpose);
            }
            for (Purpose purpose : filteredEnabledLiPurposes) {
                token.enabledLiPurposes.put(purpose.getId(), purpose);
            }
            for (Purpose purpose : filteredDisabledLiPurposes) {
                token.disabledLiPurposes.put(purpose.getId(), purpose);
            }
            for (Vendor vendor : enabledVendors) {
                token.enabledVendors.put(vendor.getId(), vendor);
            }
            for (Vendor vendor : disabledVendors) {
                token.disabledVendors.put(vendor.getId(), vendor);
            }
            for (Vendor vendor : enabledLiVendors) {
                token.enabledLiVendors.put(vendor.getId(), vendor);
            }
            for (Vendor vendor : disabledLiVendors) {
                token.disabledLiVendors.put(vendor.getId(), vendor);
            }
            // The new timestamp is what isConsentValid later measures elapsed days from.
            token.updated = new Date();
            changed = true;
        }
        if (changed) {
            SharedPreferences preferences = manager.preferences;
            ConsentToken currentToken = manager.token;
            VendorList vendorList = manager.configuration.vendorList;
            ConsentResolver resolver = manager.config;
            // Creates the restrictions list as an empty list if it is null, so the save call
            // always receives a list.
            if (resolver.restrictions == null) {
                resolver.restrictions = new ArrayList<>();
            }
            manager.saveConsent(preferences, currentToken, vendorList, resolver.restrictions, manager.stateProvider.resolveLanguage());
        }
        if (changed) {
            // Listeners are told before the API event, which gets the new ids from the caller's
            // sets plus the earlier snapshot ids.
            this.eventBus.dispatch(new ConsentEvent());
            Set<Purpose> nonExemptEnabled = this.consentStatusHelper.filterNonExempt(enabledPurposes);
            Set<Purpose> nonExemptDisabled = this.consentStatusHelper.filterNonExempt(disabledPurposes);
            Set<Purpose> nonExemptEnabledLi = this.consentStatusHelper.filterNonExempt(enabledLiPurposes);
            Set<Purpose> nonExemptDisabledLi = this.consentStatusHelper.filterNonExempt(disabledLiPurposes);
            this.apiEvents.triggerConsentGivenEvent(Purpose.getIds(nonExemptEnabled), Purpose.getIds(nonExemptDisabled), Purpose.getIds(nonExemptEnabledLi), Purpose.getIds(nonExemptDisabledLi), VendorTcfV1Utils.collectVendorIds(enabledVendors), VendorTcfV1Utils.collectVendorIds(disabledVendors), VendorTcfV1Utils.collectVendorIds(enabledLiVendors), VendorTcfV1Utils.collectVendorIds(disabledLiVendors), enabledPurposeIds, disabledPurposeIds, enabledLiPurposeIds, disabledLiPurposeIds, enabledVendorIds, disabledVendorIds, enabledLiVendorIds, disabledLiVendorIds);
        }
        return changed;
    }

    /**
     * Returns false whenever needsConsentUpdate is false. Otherwise it returns false only when
     * fewer than daysBeforeShowingAgain whole days have passed since the last update and the token
     * holds some choice. For example, with a limit of 7, a token updated 3 days ago with one
     * disabled vendor gives false, and one updated 10 days ago gives true.
     */
    public boolean isConsentValid() throws DidomiNotReadyException {
        checkReady();
        if (needsConsentUpdate()) {
            checkReady();
            ConsentManager manager = this.consentStatusHelper;
            Integer daysBeforeShowingAgain = manager.configuration.config.getNotice().getDaysBeforeShowingAgain();
            Date lastUpdated = manager.token.updated;
            // 86400000 ms is one day
            if ((int) ((System.currentTimeMillis() - lastUpdated.getTime()) / 86400000L) < daysBeforeShowingAgain.intValue()) {
                checkReady();
                ConsentManager currentManager = this.consentStatusHelper;
                // Only the purpose and vendor maps and the two leg-int purpose maps are checked
                // here; the leg-int vendor maps are not part of this test.
                if (currentManager.token.getDisabledVendorIds().size() > 0 || currentManager.token.getDisabledPurposeIds().size() > 0
                        || currentManager.token.getEnabledPurposeIds().size() > 0 || currentManager.token.getEnabledVendorIds().size() > 0
                        || currentManager.token.enabledLiPurposes.size() > 0 || currentManager.token.disabledLiPurposes.size() > 0) {
                    return false;
                }
            }
            // Also reached when the stored choices are older than the limit, or when the token
            // holds no choices at all.
            return true;
        }
        return false;
    }

    /**
     * Does anything only when isConsentValid returns true. A null activity only logs a warning.
     */
    public void showNotice(AppCompatActivity activity) throws DidomiNotReadyException {
        checkReady();
        if (activity == null) {
            AppLog.warning("Activity passed to showNotice is null");
        } else if (isConsentValid()) {
            checkReady();
            if (activity.getSupportFragmentManager() == null) {
                AppLog.warning("Fragment manager from activity passed to showNotice is null");
                return;
            }
            // The pause event goes out before any dialog is opened.
            this.eventBus.dispatch(new PauseEvent());
            // The notice opens only when it is enabled and none is cached, so repeated calls do
            // not stack notices.
            if (this.configProvider.config.getNotice().getEnable() && this.noticeFragment == null) {
                this.noticeFragment = this.viewFactory.openNotice(activity);
            }
            if (this.configProvider.config.getPreferences().isEnabled()) {
                showPreferences(activity);
            }
            Set<String> legIntPurposeIds;
            // Without TCF v2, leg-int purpose and vendor ids are reported as empty, and vendor ids
            // come from every vendor instead of only those with purposes.
            if (this.configProvider.isTcfV2Enabled()) {
                legIntPurposeIds = Purpose.getIds(this.userStatus.getLegIntPurposes());
            } else {
                legIntPurposeIds = new HashSet<>();
            }
            HashSet<String> vendorIds;
            if (this.configProvider.isTcfV2Enabled()) {
                Set<Vendor> vendorsWithPurposes = this.userStatus.getVendorsWithPurposes();
                vendorIds = new HashSet<>();
                for (Vendor vendor : vendorsWithPurposes) {
                    vendorIds.add(vendor.getId());
                }
            } else {
                ConsentResolver resolver = this.userStatus;
                vendorIds = new HashSet<>();
                for (Vendor vendor : resolver.vendors) {
                    vendorIds.add(vendor.getId());
                }
            }
            HashSet<String> legIntVendorIds;
            if (this.configProvider.isTcfV2Enabled()) {
                ConsentResolver resolver = this.userStatus;
                legIntVendorIds = new HashSet<>();
                for (Vendor vendor : resolver.getVendorsWithLegInt()) {
                    legIntVendorIds.add(vendor.getId());
                }
            } else {
                legIntVendorIds = new HashSet<>();
            }
            // Reports what the user was asked: purpose ids, leg-int purpose ids, vendor ids,
            // leg-int vendor ids and the configured notice position.
            this.apiEvents.triggerConsentAskedEvent(this.userStatus.getPurposeIds(), legIntPurposeIds, vendorIds, legIntVendorIds, this.configProvider.config.getNotice().getPosition());
        }
    }

    public AppCompatDialogFragment showPreferences(AppCompatActivity activity) throws DidomiNotReadyException {
        checkReady();
        String message = "Fragment manager from activity passed to showPreferences is null";
        if (activity == null) {
            AppLog.warning("Activity passed to showPreferences is null");
            return null;
        } else if (activity.getSupportFragmentManager() == null) {
            AppLog.warning(message);
            return null;
        } else {
            checkReady();
            // Opens the general view (false) only when no preferences fragment is cached;
            // otherwise the cached one is returned.
            if (this.preferencesFragment == null) {
                this.preferencesFragment = this.viewFactory.openPreferences(activity, false);
            }
            return this.preferencesFragment;
        }
    }

    /**
     * Unlike showPreferences, readiness is checked only after the activity checks, so a null
     * activity returns null even before the SDK is ready.
     */
    public AppCompatDialogFragment showPreferencesFor(AppCompatActivity activity, String view) throws DidomiNotReadyException {
        String message = "Fragment manager from activity passed to showPreferences is null";
        if (activity == null) {
            AppLog.warning("Activity passed to showPreferences is null");
            return null;
        } else if (activity.getSupportFragmentManager() == null) {
            AppLog.warning(message);
            return null;
        } else {
            // Only the exact text "vendors" opens the vendor view. If a fragment is already
            // cached, this choice is ignored and the cached fragment is returned.
            boolean openVendors = view.contentEquals("vendors");
            checkReady();
            if (this.preferencesFragment == null) {
                this.preferencesFragment = this.viewFactory.openPreferences(activity, openVendors);
            }
            return this.preferencesFragment;
        }
    }
}
