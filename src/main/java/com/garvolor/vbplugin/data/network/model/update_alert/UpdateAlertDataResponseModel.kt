/*
 * Update-alert payload: shouldShow is required, while alertSettings decodes to null when absent.
 */
package com.garvolor.vbplugin.data.network.model.update_alert

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAlertDataResponseModel(
  val shouldShow: Boolean,
  val alertSettings: UpdateAlertSettingsResponseModel? = null,
)
