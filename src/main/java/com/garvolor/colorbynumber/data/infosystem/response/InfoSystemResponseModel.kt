package com.garvolor.colorbynumber.data.infosystem.response

import g.u.a.JsonClass

/**
 * Wraps the payload under a required top-level data key.
 */
@JsonClass(generateAdapter = true)
data class InfoSystemResponseModel(
    val data: InfoSystemResponse
)
