/*
 * Serializable advertising response that holds AdvertisingData and an optional ErrorResponseModel;
 * the error defaults to null when the input omits it.
 */
package com.garvolor.vbplugin.data.repository.ads.model

import adsmodel.AdvertisingData
import advertising.AdvertisingResponse
import com.garvolor.vbplugin.data.network.model.remote_config.ErrorResponseModel
import kotlinx.serialization.Serializable

@Serializable
data class AdvertisingResponseModel(
    override val data: AdvertisingData,
    override val error: ErrorResponseModel? = null
): AdvertisingResponse {

    companion object
}
