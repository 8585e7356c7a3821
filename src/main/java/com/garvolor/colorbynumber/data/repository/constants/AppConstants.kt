package com.garvolor.colorbynumber.data.repository.constants

/**
 * The build's fixed values: whether this is the store build, the content server's address and
 * the headers sent with every content server request.
 */
interface AppConstants {
    val isProdBuild: Boolean
    val serverUrl: String
    fun getHeaders(): Map<String, String>
    val notificationChannelId: String
    val zendeskAppId: String
    val zendeskClientId: String
    val zendeskGroupId: String
    val zendeskUrl: String
    val appName: String
    val statsServerUrl: String
    val showLogs: Boolean
    val baseDomain: String
    val isPhoneAsPortrait: Boolean
}
