/*
 * Initialises the Smaato SDK with the Application and appId, using a Config that adds debug
 * logging when devSettings reports availability.
 */
package ads.init.adapters

import ads.view.Availability
import android.app.Application
import app.consent2.GdprVendorStatus
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.DiLogLayer
import com.smaato.sdk.core.log.LogLevel

internal class SmaatoInitAdapterImpl constructor(
    private val application: Application,
    devSettingsRepository: ads.view.Availability,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.Smaato,
), MoPubContract {

    private val devSettings: ads.view.Availability = devSettingsRepository

    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        val config = Config.builder().apply {
            if (devSettings.isAvailable()) {
                enableLogging(true)
                setLogLevel(LogLevel.DEBUG)
            }
            // HTTPS-only is turned off on every build, debug or not.
            setHttpsOnly(false)
        }.build()
        SmaatoSdk.init(application, config, appId)
        // Completion is true as soon as SmaatoSdk.init returns; no SDK callback is awaited.
        completion(true)
    }

    override fun enableVerboseLogging() {
        // Verbose logging goes through the DiLogLayer registry at DEBUG level, separately from the
        // Config built in initialize2.
        DiLogLayer.createRegistry(true, LogLevel.DEBUG)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }
}
