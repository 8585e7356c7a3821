/*
 * Returns fixed AppInfo flags for a QA setup that matches production on ads, logging, crash
 * reporting and analytics, but turns on all three game debug switches and the sandbox environment.
 */
package com.garvolor.vbplugin.app

import androidx.annotation.Keep
import appinfo.AppInfo

@Keep
class QaAppInfoDelegate : AppInfo {
    override val appInfo: String? = null
    override val isLogsEnabled: Boolean = false
    override val isTestPackageNameEnabled: Boolean = false
    /**
     * Ads run without test mode or dev config here, unlike in the development delegate.
     */
    override val isAdsTestModeEnabled: Boolean = false
    override val isAdsForcePremiumEnabled: Boolean = false
    override val isAdsDevConfigEnabled: Boolean = false
    override val isCrashReportingEnabled: Boolean = true
    override val isGameDebugButtonsEnabled: Boolean = true
    override val isGameDebugInfoEnabled: Boolean = true
    override val isGameDebugMenuEnabled: Boolean = true
    override val isAdjustSandboxEnvironmentEnabled: Boolean = true
    override val isAnalyticsProdAdaptersEnabled: Boolean = true
}
