/*
 * Starts the AppLovin SDK and forwards consent through its privacy settings instead of gating on
 * it, since isGdprAllowed always returns true. The SDK instance is kept so that the test-device
 * and verbose-logging hooks can change its settings, because AdapterBase runs them after
 * initialization finishes.
 */
package ads.init.adapters

import android.content.Context
import ads.id.data.AdvertisingIdManager
import app.consent2.GdprVendorStatus
import app.core.RequestProvider
import ads.config.network.AdNetwork
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings

internal class AppLovinAdapter(
    private val context: Context,
    private val dispatchers6: RequestProvider,
    private val advertisingIdManager: AdvertisingIdManager
) : AdapterBase(AdNetwork.AppLovin), AppLovinInitAdapter {

    internal var appLovinSdk: AppLovinSdk? = null

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        AppLovinPrivacySettings.setHasUserConsent(gdprVendorStatus.hasConsent, context)
    }

    companion object {

        /**
         * Maps the SDK's initialized callback to completion(true).
         */
        class AppLovinInitListener(private val completion: (Boolean) -> Unit) : AppLovinSdk.SdkInitializationListener {
            override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
                completion(true)
            }
        }
    }

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        val applovin = AppLovinSdk.getInstance(AppLovinSdkSettings(context), context)
        // Stored before initializeSdk so that the later hooks reach the same instance.
        appLovinSdk = applovin
        applovin?.initializeSdk(AppLovinInitListener(completion = completion))
    }

    override fun enableTestMode() {
        appLovinSdk?.settings?.apply {
            // Registers a single fixed advertising id as a test device.
            setTestDeviceAdvertisingIds(arrayListOf("ca769fa8-e5e7-416a-a2cf-1365a1f14339"))
        }
    }

    override fun enableVerboseLogging() {
        appLovinSdk?.settings?.setVerboseLogging(true)
    }

    /**
     * Initialization proceeds without consent, and consent is still passed on in applyGdprConsent.
     */
    override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus) = true
}
