package com.garvolor.colorbynumber.data.repository.constants

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import com.garvolor.colorbynumber.oilpainting.R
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
        get() = System.getProperty(PluginApi.HOST_PROPERTY, PluginApi.DEFAULT_HOST)

    override fun getHeaders(): Map<String, String> = mapOf(
        "X-Platform" to "android",
        "X-Bundle-Id" to context.packageName,
        "X-App-Version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
    )

    /** The channel the app's notifications are posted in (as DailyNotifier names it). */
    override val notificationChannelId: String = "oil_painting_notification_channel_id"

    /** The help desk's ids and address: the tree holds none (the help desk is a stand-in). */
    override val zendeskAppId: String = ""
    override val zendeskClientId: String = ""
    override val zendeskGroupId: String = ""
    override val zendeskUrl: String = ""

    override val appName: String
        get() = context.getString(R.string.app_name)

    /** The content server also takes the stats. */
    override val statsServerUrl: String
        get() = serverUrl

    /** Logs are on in builds other than the store's. */
    override val showLogs: Boolean
        get() = !isProdBuild

    /** The content server's host. */
    override val baseDomain: String
        get() = Uri.parse(serverUrl).host.orEmpty()

    /** Phones run in portrait (OrientationLockHandler locks it). */
    override val isPhoneAsPortrait: Boolean = true
}
