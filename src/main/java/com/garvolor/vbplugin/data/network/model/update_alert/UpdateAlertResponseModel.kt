/*
 * Response envelope whose required data field wraps the update-alert payload.
 */
package com.garvolor.vbplugin.data.network.model.update_alert

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAlertResponseModel(
  val data: UpdateAlertDataResponseModel,
)
