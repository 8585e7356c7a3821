/*
 * Returns fixed AppInfo flags for a production setup in which only crash reporting and production
 * analytics adapters are on, with every debug, test, ads, logging and sandbox switch off.
 */
package com.garvolor.vbplugin.app

import androidx.annotation.Keep
import appinfo.AppInfo

@Keep
class ProdAppInfoDelegate : AppInfo {
    override val appInfo: String? = null
    override val isLogsEnabled: Boolean = false
    override val isTestPackageNameEnabled: Boolean = false
    override val isAdsTestModeEnabled: Boolean = false
    override val isAdsForcePremiumEnabled: Boolean = false
    override val isAdsDevConfigEnabled: Boolean = false
    override val isCrashReportingEnabled: Boolean = true
    override val isGameDebugButtonsEnabled: Boolean = false
    override val isGameDebugInfoEnabled: Boolean = false
    override val isGameDebugMenuEnabled: Boolean = false
    override val isAdjustSandboxEnvironmentEnabled: Boolean = false
    override val isAnalyticsProdAdaptersEnabled: Boolean = true
}
