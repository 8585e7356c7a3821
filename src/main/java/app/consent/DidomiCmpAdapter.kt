package app.consent

import android.app.Application
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import app.consent2.ConsentModule.CmpConfig
import app.consent2.VendorId
import consent.event.ConsentEvent
import consent.event.EventListenerAdapter
import consent.event.OneTimeErrorEvent
import consent.event.OneTimeEvent
import consent.event.PauseEvent
import consent.event.SettingsEvent
import consent.ui.ConsentSdk
import consent.ui.ConsentStatus
import kotlinx.coroutines.CompletableDeferred
import visitors.DataVisitor
import visitors.ThrowingRunnable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The CMP adapter over the app's consent SDK ([ConsentSdk], Didomi-derived): initializes it with
 * the remote CMP config's API key, turns its events into [CmpStatus]
 * (ready, error, notice shown/hidden, consent changed), shows its notice on the listening activity
 * and answers vendor consent and the TCF string (IABTCF_TCString) the SDK stores in the default
 * shared preferences.
 */
class DidomiCmpAdapter(
    private val sdk: ConsentSdk = ConsentSdk.getInstance(),
    private val vendorResolver: VendorResolver = VendorIdResolver(VendorNameLookup(null))
) : ConsentManager3 {

    private val statusFlow = MutableSharedFlow<ConsentManager3.CmpStatus>(replay = 1, extraBufferCapacity = 16)
    private val ready = CompletableDeferred<Boolean>()
    private var application: Application? = null

    // Delegates to an EventListenerAdapter rather than extending it: the dispatcher drops
    // EventListenerAdapter instances after the one-time ready event, and this one listens on.
    private val events = object : DataVisitor by EventListenerAdapter() {
        override fun visitVendorMap(event: OneTimeEvent) {
            ready.complete(true)
            statusFlow.tryEmit(ConsentManager3.CmpStatus.READY)
        }

        override fun visitPurposeMap(event: OneTimeErrorEvent) {
            ready.complete(false)
            statusFlow.tryEmit(ConsentManager3.CmpStatus.ERROR)
        }

        override fun visitDataRecord(event: PauseEvent) {
            statusFlow.tryEmit(ConsentManager3.CmpStatus.SHOW_NOTICE)
        }

        override fun visitFeatureRef(event: SettingsEvent) {
            statusFlow.tryEmit(ConsentManager3.CmpStatus.HIDE_NOTICE)
        }

        override fun visitFeature(event: ConsentEvent) {
            statusFlow.tryEmit(ConsentManager3.CmpStatus.CONSENT_CHANGED)
        }
    }

    override suspend fun initialize(
        application: Application,
        config: CmpConfig,
        callback: suspend (Boolean) -> Unit
    ) {
        this.application = application
        sdk.eventBus.listeners.add(events)
        val apiKey = when (config) {
            is CmpConfig.DidomiConfig -> config.apiKey
        }
        val started = runCatching {
            // Remote SDK config for the API key (the bundled didomi_config.json when it cannot be
            // fetched); the SDK turns IAB TCF on only for a config loaded this way.
            sdk.initialize(application, apiKey, null, null, null, false)
        }.isSuccess
        if (!started) ready.complete(false)
        callback(ready.await())
    }

    override fun isInitialized(): Boolean = sdk.initialized

    override fun isCmpActive(): Boolean = sdk.initialized

    override fun isGdprApplicable(): Boolean = sdk.initialized && sdk.isNoticeNeeded()

    override fun isChoiceNeeded(): Boolean = sdk.initialized && sdk.isConsentValid()

    /** A vendor has consent when the SDK holds it and every purpose the vendor asks for enabled. */
    override fun hasVendorConsent(vendor: VendorId): Boolean {
        if (!sdk.initialized) return false
        val id = when (vendor) {
            is VendorId.Iab -> vendor.id.toString()
            is VendorId.Custom -> vendor.id
            VendorId.NoVendorId -> return false
        }
        return sdk.consentStatusHelper.getPurposeStatus(id) == ConsentStatus.ENABLE
    }

    override suspend fun getConsentString(): String? {
        val app = application ?: return null
        return sdk.tcfConsentStore?.getConsentString(PreferenceManager.getDefaultSharedPreferences(app))
    }

    override fun getStatusFlow(): Flow<ConsentManager3.CmpStatus> = statusFlow

    override fun getVendorResolver(): VendorResolver = vendorResolver

    /** Shows the SDK's notice on this activity when the user's choice is needed. */
    override fun setListener(activity: AppCompatActivity) {
        sdk.runWhenReady(object : ThrowingRunnable<Exception> {
            override fun call() = sdk.showNotice(activity)
        })
    }

    /** Opens the SDK's preferences, where the consent given is changed or withdrawn. */
    override fun showPreferences(activity: AppCompatActivity) {
        sdk.runWhenReady(object : ThrowingRunnable<Exception> {
            override fun call() {
                sdk.showPreferences(activity)
            }
        })
    }

    override fun removeListener(activity: AppCompatActivity) {
        if (sdk.initialized && sdk.noticeFragment?.activity === activity) sdk.hideNotice()
    }
}
