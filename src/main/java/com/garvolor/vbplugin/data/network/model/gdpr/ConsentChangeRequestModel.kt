/*
 * Serializable request body carrying one consent string for a consent change.
 */
package com.garvolor.vbplugin.data.network.model.gdpr

import kotlinx.serialization.Serializable

@Serializable
data class ConsentChangeRequestModel(val consent: String)
