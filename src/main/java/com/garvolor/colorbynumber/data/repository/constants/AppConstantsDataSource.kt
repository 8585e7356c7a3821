package com.garvolor.colorbynumber.data.repository.constants

import android.content.Context
import android.content.pm.ApplicationInfo
import com.garvolor.vbplugin.PluginApi
import javax.inject.Inject

/**
 * [AppConstants] of this build (a store build is one that is not debuggable): the content server's address is the setting the plugin SDK reads
 * (system property [PluginApi.HOST_PROPERTY]), the headers name the platform, the app and its
 * version.
 */
class AppConstantsDataSource @Inject constructor(
    private val context: Context,
) : AppConstants {
    override val isProdBuild: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

    override val serverUrl: String
        get() = System.getProperty(PluginApi.HOST_PROPERTY, "")

    override fun getHeaders(): Map<String, String> = mapOf(
        "X-Platform" to "android",
        "X-Bundle-Id" to context.packageName,
        "X-App-Version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
    )
}
