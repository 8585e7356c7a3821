/*
 * Builds the JSON request model from an ApiRequest by copying its data string unchanged.
 */
@file:JvmName("FenriVexRequestModelKt")

package com.garvolor.colorbynumber.data.ad_tracker.request

import app.fenrivex.api.FenriVex.ApiRequest

internal fun ApiRequest.toRequestModel() = FenriVexRequestModel(data)
