/*
 * Serializable request body holding one required pushId, with no default value.
 */
package com.garvolor.vbplugin.data.network.model.notification

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPushAcceptRequestModel(
    val pushId: String,
)
