/*
 * A model with no fields for a JSON object; every key in that object is dropped on reading.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IDictionaryDynamicDataResponseModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DictionaryDynamicDataResponseModel : IDictionaryDynamicDataResponseModel
