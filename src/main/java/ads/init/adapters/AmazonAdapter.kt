/*
 * Sets up the Amazon bridge against the current activity. The first run creates the shared
 * AppContext, and a later run with a different app id swaps the id and rebuilds AdBridgeConfig. In
 * test mode, a missing installer marks the app as sideloaded and turns on debug logging, and
 * verbose logging widens the logger purpose to All.
 */
package ads.init.adapters

import android.app.Application
import ads.config.network.AdNetwork
import ads.view.ActivityBridge
import app.ads.bridge.ActivityHolder
import app.ads.bridge.AdBridgeConfig
import app.ads.bridge.AdLogger
import app.ads.bridge.AppContext
import app.ads.bridge.BulkViewHolder
import app.ads.bridge.Purpose
import app.consent2.GdprVendorStatus

internal class AmazonAdapter(
    application: Application,
    private val activityDataSource: ActivityBridge,
) : AdapterBase(AdNetwork.Amazon), AmazonInitAdapter {

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        // Without a current activity, initialization reports false.
        activityDataSource
            .activity
            ?.also {
                if (!AppContext.isInitialized()) {
                    AppContext.instance = AppContext(appId, it)
                    BulkViewHolder.setup()
                } else if (appId != AppContext.appId) {
                    AppContext.appId = appId
                    AdBridgeConfig.instance = AdBridgeConfig()
                }

                // The activity holder is replaced on every call, even when the app id is
                // unchanged.
                val instance1 = AppContext.instance
                instance1!!.activityHolder = ActivityHolder(it)

                completion(true)
            }
            ?: completion(false)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }

    override fun enableTestMode() {
        val context = AppContext.context
        val packageManager = context.packageManager
        val packageName = context.packageName
        val installerPackageName = packageManager.getInstallerPackageName(packageName)
        // A null or empty installer name counts as sideloaded.
        val isSideloaded = installerPackageName == null || installerPackageName.isEmpty()
        if (isSideloaded) { // sideload
            AppContext.isSideloaded = true
            AdLogger.debugLogging = true
        }
    }

    override fun enableVerboseLogging() {
        val tag = AppContext.tag
        // Called only when the developer-settings check in AdapterBase passes.
        AdLogger.purpose = Purpose.All
    }
}
