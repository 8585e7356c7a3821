/*
 * Returns fixed AppInfo flags for a development setup: ads test mode, ads dev config, every game
 * debug switch and the sandbox environment are on, while crash reporting and production analytics
 * adapters are off.
 */
package com.garvolor.vbplugin.app

import androidx.annotation.Keep
import appinfo.AppInfo

@Keep
class DevAppInfoDelegate : AppInfo {
    /**
     * appInfo is null here, as it is in the other two delegates.
     */
    override val appInfo: String? = null
    override val isLogsEnabled: Boolean = false
    override val isTestPackageNameEnabled: Boolean = false
    override val isAdsTestModeEnabled: Boolean = true
    override val isAdsForcePremiumEnabled: Boolean = false
    override val isAdsDevConfigEnabled: Boolean = true
    override val isCrashReportingEnabled: Boolean = false
    override val isGameDebugButtonsEnabled: Boolean = true
    override val isGameDebugInfoEnabled: Boolean = true
    override val isGameDebugMenuEnabled: Boolean = true
    override val isAdjustSandboxEnvironmentEnabled: Boolean = true
    override val isAnalyticsProdAdaptersEnabled: Boolean = false
}
