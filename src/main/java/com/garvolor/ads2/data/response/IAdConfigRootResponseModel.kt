package com.garvolor.ads2.data.response

import app.ads.data.response.ErrorResponseModel

/**
 * data is nullable, so callers must handle its absence alongside error.
 */
internal interface IAdConfigRootResponseModel {
  val error: ErrorResponseModel
  val data: IAdConfigResponseModel?
}
