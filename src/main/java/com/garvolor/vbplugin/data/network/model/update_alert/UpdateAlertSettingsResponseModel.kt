/*
 * Holds the update alert settings decoded with kotlinx.serialization; only updateUrl may be absent
 * from the input and then defaults to null.
 */
package com.garvolor.vbplugin.data.network.model.update_alert

import kotlinx.serialization.Serializable

/** Update alert settings response model */
@Serializable
data class UpdateAlertSettingsResponseModel(
    val skippable: Boolean,
    val title: String,
    val message: String,
    val updateButtonText: String,
    val skipButtonText: String,
    val updateUrl: String? = null,
) {
    companion object
}
