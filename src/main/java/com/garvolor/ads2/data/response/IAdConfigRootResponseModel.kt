/*
 * Root of the ad config response: an error plus optional config data.
 */
package com.garvolor.ads2.data.response

import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

internal interface IAdConfigRootResponseModel {
  val error: ErrorResponseModel
  val data: IAdConfigResponseModel?
}
