package com.garvolor.colorbynumber.data.repository.infosystem

import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
import com.squareup.moshi.Moshi

/**
 * The info system's response written back to JSON (the form that is cached).
 */
internal fun InfoSystemResponseModel.convertToJson(moshi: Moshi): Result<String> =
    runCatching { moshi.adapter(InfoSystemResponseModel::class.java).toJson(this) }

/**
 * A cached info-system JSON read back into the response model; a null parse fails.
 */
internal fun String.convertToModel(moshi: Moshi): Result<InfoSystemResponseModel> =
    runCatching { requireNotNull(moshi.adapter(InfoSystemResponseModel::class.java).fromJson(this)) }
