/*
 * Marker interface with no members, used as the type of adapter extra data.
 */
package com.garvolor.ads2.data.response

internal interface IDictionaryDynamicDataResponseModel
