package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.network.ErrorResponseModel as NetworkErrorResponseModel

/**
 * Reads and writes [ErrorResponseModel] in the same {"code", "message"} form as the network
 * error model, whose adapter it delegates to.
 */
internal class ErrorResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponseModel>() {
    private val delegate: JsonAdapter<NetworkErrorResponseModel> =
        moshi.adapter(NetworkErrorResponseModel::class.java)

    override fun fromJson(reader: JsonReader): ErrorResponseModel? =
        delegate.fromJson(reader)?.let { ErrorResponseModel(it.code, it.message) }

    override fun toJson(writer: JsonWriter, value: ErrorResponseModel?) {
        delegate.toJson(writer, value?.let { NetworkErrorResponseModel(it.getCode(), it.getMessage()) })
    }
}
