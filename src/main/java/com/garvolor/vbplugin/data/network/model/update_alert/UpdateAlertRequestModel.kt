/*
 * Serializable request body stating whether the update alert is skippable.
 */
package com.garvolor.vbplugin.data.network.model.update_alert

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAlertRequestModel(
  val skippable: Boolean,
)
