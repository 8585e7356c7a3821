/*
 * Turns the remote CMP configuration into consent state and answers vendor-consent queries from
 * that state. reloadConsent picks one outcome and records it in the flows: whether GDPR applies,
 * whether the user's choice is known, and the overall ConsentState. When a CMP is enabled, listen
 * keeps updating the same flows from the adapter's status stream. The vendor-consent flows combine
 * those flows, so they wait until both values are known and re-emit after each consent change.
 * showConsentDialog waits until reloadConsent has reached an outcome before it hands the activity
 * to the adapter.
 */
package app.consent

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.consent2.AdNetwork
import app.consent2.ConsentModule
import app.consent2.ConsentModule.CmpConfig
import app.consent2.ConsentModule.GdprManager
import app.consent2.ConsentState
import app.consent2.GdprVendorStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The app's GdprManager: fetches the remote CMP configuration, initializes the chosen CMP adapter
 * (the Didomi-like consent SDK, or the no-op [ConsentManager] when the CMP is off), follows the
 * adapter's status and answers the vendor-consent queries of ads and analytics from it.
 */
class CmpGdprManager(
    private val application: Application,
    private val remoteConfigSource: ConsentModule.RemoteConfigSource,
    private val didomiCmpAdapterProvider: () -> ConsentManager3,
    private val deniedCmpAdapterProvider: () -> ConsentManager3 = { ConsentManager() },
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : GdprManager {

    // UNKNOWN until reloadConsent runs; showConsentDialog waits until the state is neither UNKNOWN
    // nor IN_PROGRESS.
    private val stateFlow = MutableStateFlow(ConsentState.UNKNOWN)
    // Null means not yet known; filterKnown hides it, so isGdprApplicable suspends until
    // reloadConsent or a READY status sets a value.
    private val gdprApplicableFlow = MutableStateFlow<Boolean?>(null)
    // Only a trigger for combine: StateFlow drops equal values, so each change increments it (0 to
    // 1, 1 to 2) to force a new emission.
    private val consentChanges = MutableStateFlow(0)
    /** True once the user's choice is known (stored, made on the notice, or none asked); the vendor consents wait for it. */
    private val choiceKnown = MutableStateFlow(false)

    // Reassigned inside scope's coroutines and read by the query methods; getVendorStatus copies
    // it to a local so one call uses one adapter.
    @Volatile
    var cmpAdapter: ConsentManager3 = deniedCmpAdapterProvider()
        private set

    // Makes init start at most one reload; calling reloadConsent directly bypasses this flag.
    private var initialized = false

    override fun init() {
        if (initialized) return
        initialized = true
        scope.launch { reloadConsent() }
    }

    override suspend fun reloadConsent() {
        // Keeps showConsentDialog waiting while the fetch runs.
        stateFlow.value = ConsentState.IN_PROGRESS
        // A thrown fetch and a null config both end here, and GDPR is then treated as not
        // applying, so every vendor status reports consent.
        val remoteConfig = runCatching { remoteConfigSource.fetchRemoteConfig() }.getOrNull()
        if (remoteConfig == null) {
            gdprApplicableFlow.value = false
            choiceKnown.value = true
            stateFlow.value = ConsentState.CMP_ERROR
            return
        }
        if (!remoteConfig.gdprApplicable) {
            cmpAdapter = deniedCmpAdapterProvider()
            gdprApplicableFlow.value = false
            choiceKnown.value = true
            stateFlow.value = ConsentState.GDPR_NOT_REQUIRED
            return
        }
        val cmp = remoteConfig.cmpNetwork
        // gdprApplicable is necessarily true here, so the flow stores true while the no-op adapter
        // answers the vendor queries.
        if (!remoteConfig.cmpEnabled || cmp == null) {
            cmpAdapter = deniedCmpAdapterProvider()
            gdprApplicableFlow.value = remoteConfig.gdprApplicable
            choiceKnown.value = true
            stateFlow.value = ConsentState.CMP_SKIPPED
            return
        }
        val adapter = when (cmp) {
            is CmpConfig.DidomiConfig -> didomiCmpAdapterProvider()
        }
        cmpAdapter = adapter
        // Collection suspends for as long as the status flow runs, so it needs its own coroutine.
        scope.launch { listen(adapter) }
        // Only a failure changes state here; a success waits for the READY status.
        adapter.initialize(application, cmp) { success ->
            if (!success) stateFlow.value = ConsentState.CMP_ERROR
        }
    }

    /** Follows the adapter's status: notice shown/hidden, ready, error and consent changes. */
    private suspend fun listen(adapter: ConsentManager3) {
        adapter.getStatusFlow().collect { status ->
            when (status) {
                ConsentManager3.CmpStatus.READY -> {
                    // Stays false while a choice is still needed, which holds the vendor-consent
                    // flows back until CONSENT_CHANGED.
                    choiceKnown.value = !adapter.isChoiceNeeded()
                    gdprApplicableFlow.value = adapter.isGdprApplicable()
                    // Only moves the state on from IN_PROGRESS, so a later READY does not
                    // overwrite an opened or closed notice.
                    if (stateFlow.value == ConsentState.IN_PROGRESS) {
                        stateFlow.value = if (adapter.isGdprApplicable()) ConsentState.DIALOG_CLOSED
                        else ConsentState.DIALOG_NOT_REQUIRED
                    }
                }
                ConsentManager3.CmpStatus.ERROR -> stateFlow.value = ConsentState.CMP_ERROR
                ConsentManager3.CmpStatus.SHOW_NOTICE -> {
                    stateFlow.value = ConsentState.DIALOG_OPENED
                    // tells the content server the notice shows (its notice-shown POST)
                    scope.launch { remoteConfigSource.refresh() }
                }
                ConsentManager3.CmpStatus.HIDE_NOTICE -> stateFlow.value = ConsentState.DIALOG_CLOSED
                ConsentManager3.CmpStatus.CONSENT_CHANGED -> {
                    consentChanges.value = consentChanges.value + 1
                    choiceKnown.value = true
                    val consentString = adapter.getConsentString()
                    // Null or blank strings are not saved, and a failing save is swallowed.
                    if (!consentString.isNullOrBlank()) {
                        runCatching {
                            remoteConfigSource.saveConsent(consentString, adapter.isGdprApplicable())
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter shows its notice on the activity it listens to, once the config has chosen the
     * adapter: the first start's resume comes before that (init otherwise runs first on a pause).
     */
    override fun showConsentDialog(activity: AppCompatActivity) {
        init()
        activity.lifecycleScope.launchWhenResumed {
            // Suspends until reloadConsent has chosen the adapter.
            stateFlow.first { it != ConsentState.UNKNOWN && it != ConsentState.IN_PROGRESS }
            cmpAdapter.setListener(activity)
        }
    }

    override fun showPreferences(activity: AppCompatActivity) = cmpAdapter.showPreferences(activity)

    override fun observeGdprApplicable(): Flow<Boolean> =
        gdprApplicableFlow.filterKnown()

    // The notice is needed only when GDPR applies and the adapter reports its CMP as active.
    override suspend fun checkDialogRequired(): Boolean =
        isGdprApplicable() && cmpAdapter.isCmpActive()

    override suspend fun getConsentState(): ConsentState = stateFlow.value

    override suspend fun isGdprApplicable(): Boolean = gdprApplicableFlow.filterKnown().first()

    override fun observeDialogVisible(): Flow<Boolean> =
        stateFlow.map { it == ConsentState.DIALOG_OPENED }

    // combine emits once every source has a value, and choiceKnown.filter passes only true, so
    // nothing is emitted before the choice is known; each later consentChanges increment re-emits.
    override fun observeVendorConsent(adNetwork: AdNetwork): Flow<GdprVendorStatus> =
        combine(gdprApplicableFlow.filterKnown(), consentChanges, choiceKnown.filter { it }) { _, _, _ -> getVendorStatus(adNetwork) }

    override fun observeVendorConsents(vararg adNetworks: AdNetwork): Flow<Map<AdNetwork, GdprVendorStatus>> =
        combine(gdprApplicableFlow.filterKnown(), consentChanges, choiceKnown.filter { it }) { _, _, _ ->
            adNetworks.associateWith { getVendorStatus(it) }
        }

    // Where GDPR does not apply the status counts as granted whatever hasConsent holds.
    override fun isConsentGranted(status: GdprVendorStatus): Boolean =
        !status.gdprApplicable || status.hasConsent

    override fun observeNetworkConsent(adNetwork: AdNetwork): Flow<Boolean> =
        observeVendorConsent(adNetwork).map { isConsentGranted(it) }

    /** A network's consent as the adapter holds it; consent counts as given where GDPR does not apply. */
    override fun getVendorStatus(adNetwork: AdNetwork): GdprVendorStatus {
        val adapter = cmpAdapter
        val vendor = adapter.getVendorResolver().resolveVendor(adNetwork)
        // Falls back to the adapter's own answer while the flow is still null.
        val applicable = gdprApplicableFlow.value ?: adapter.isGdprApplicable()
        // No consent string is carried; the field is left empty.
        return GdprVendorStatus(
            gdprVendor = vendor,
            gdprApplicable = applicable,
            consentString = "",
            hasConsent = !applicable || adapter.hasVendorConsent(vendor)
        )
    }

    override fun hasConsent(adNetwork: AdNetwork): Boolean = isConsentGranted(getVendorStatus(adNetwork))

    // Passes the known values on and drops nulls.
    private fun MutableStateFlow<Boolean?>.filterKnown(): Flow<Boolean> =
        kotlinx.coroutines.flow.flow { this@filterKnown.collect { if (it != null) emit(it) } }
}
