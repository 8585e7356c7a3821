package com.garvolor.common.platform

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import javax.inject.Inject

/**
 * The app's own package facts, read from the PackageManager.
 */
class AppInfoTracker @Inject constructor(
    private val application: Application,
) : IAppInfoTracker {

    private val packageInfo: PackageInfo
        get() = application.packageManager.getPackageInfo(application.packageName, 0)

    /** Off, as the plugin's app-info delegates (Dev, Qa, Prod) all answer. */
    override val isLogsEnabled: Boolean = false

    /** Off, as the plugin's production app-info delegate answers. */
    override fun isGameDebugButtonsEnabled(): Boolean = false

    /** Off, as the plugin's production app-info delegate answers. */
    override val isGameDebugInfoEnabled: Boolean = false

    override fun getId(): String = application.packageName

    override fun getVersionName(): String = packageInfo.versionName ?: ""

    override fun getVersionCode(): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
}
