package com.garvolor.colorbynumber.domain.repository

/**
 * The app's fixed constants, with the content server's address.
 */
interface IConstantsRepository {
    val serverUrl: String

    /** A build made for other than the store (not the production build). */
    val isCustomBuild: Boolean

    /** The headers sent with every content server request; ColorApiProvider reads them per call. */
    fun getHeaders(): Map<String, String>

    /** The fixed settings handed to the plugin SDK at start, and the local notifications' channel. */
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
