/*
 * Initialises the MoPub SDK from the current Activity, with a configuration built from appId that
 * enables debug logging when devSettings reports availability. Once the SDK signals that
 * initialisation has finished, one MoPubLifecycleObserver is handed to the activity bridge so that
 * later lifecycle events reach MoPub, and completion is called with true. GDPR consent is applied
 * by granting or revoking it through MoPub's personal information manager, and isGdprAllowed
 * returns true for any status.
 */
package ads.init.adapters

import ads.view.Availability
import ads.view.ActivityBridge
import app.consent2.GdprVendorStatus
import app.core.LifecycleState
import app.resources.ui.HostActivity
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog

internal class MoPubInitAdapterImpl constructor(
    devSettingsRepository: ads.view.Availability,
    private val activityDataSource: ActivityBridge,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.MoPub,
), InitAdapterMarkerC {
    private val devSettings: ads.view.Availability = devSettingsRepository
    /**
     * One observer instance per adapter; it is passed to onActivityEvent each time SDK
     * initialisation finishes.
     */
    private val lifecycleObserver = MoPubLifecycleObserver()

    override fun doInitWithExtra(
        appId: String,
        adUnitId: String,
        extra: Map<String, String?>,
        completion: (Boolean) -> Unit,
    ) {
        val configuration = SdkConfiguration.Builder(appId).also {
            if (devSettings.isAvailable()) {
                it.withLogLevel(MoPubLog.LogLevel.DEBUG)
            }
        }.build()
        // Initialisation needs a current Activity. With none, the SDK is not initialised and
        // completion is called with false.
        activityDataSource.getActivity()?.let {
            MoPub.initializeSdk(
                it,
                configuration,
                object : SdkInitializationListener {
                    override fun onInitializationFinished() {
                        // Registration happens only after the SDK callback fires, so lifecycle
                        // events before that point are not forwarded to MoPub.
                        activityDataSource.onActivityEvent(lifecycleObserver)
                        completion(true)
                    }
                },
            )
        } ?: completion(false)
    }

    override fun enableVerboseLogging() {
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        if (gdprVendorStatus.hasConsent) {
            // When the manager is null, the safe calls skip consent handling entirely.
            MoPub.getPersonalInformationManager()?.grantConsent()
        } else {
            MoPub.getPersonalInformationManager()?.revokeConsent()
        }
    }

    override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus): Boolean {
        return true
    }

    class MoPubLifecycleObserver : (HostActivity, LifecycleState) -> Unit {
        override fun invoke(appCompatActivity: HostActivity, activityLifecycleState: LifecycleState) {
            // Only the six listed states reach MoPub; any other LifecycleState falls into the
            // empty else branch.
            when (activityLifecycleState) {
                LifecycleState.Created -> MoPub.onCreate(appCompatActivity)
                LifecycleState.Started -> MoPub.onStart(appCompatActivity)
                LifecycleState.Resumed -> MoPub.onResume(appCompatActivity)
                LifecycleState.Paused -> MoPub.onPause(appCompatActivity)
                LifecycleState.Stopped -> MoPub.onStop(appCompatActivity)
                LifecycleState.Destroyed -> MoPub.onDestroy(appCompatActivity)
                else -> {
                }
            }
        }
    }
}
