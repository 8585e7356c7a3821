// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.settings

/** How the SDK shows web content. */
enum class SettingsKind { SECTION }

/** Settings the app hands the SDK once at start. */
data class StaticSettings(
    val appBundleId: String,
    val notificationChannelId: String,
    val zendeskAppId: String,
    val zendeskClientId: String,
    val zendeskGroupId: String,
    val webContentViewMode: SettingsKind,
    val zendeskUrl: String,
    val appName: String,
    val serverUrl: String,
    val statsServerUrl: String,
    val logsEnabled: Boolean,
    val baseDomain: String,
    val isPhoneAsPortrait: Boolean,
)

/** Settings the app hands the SDK whenever they change. */
data class DynamicSettings(val appLanguage: String)
