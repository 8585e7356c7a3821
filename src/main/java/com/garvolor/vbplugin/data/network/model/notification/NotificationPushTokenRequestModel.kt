/*
 * Serializable request body holding one required token string, with no default value.
 */
package com.garvolor.vbplugin.data.network.model.notification

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPushTokenRequestModel(
    val token: String,
)
