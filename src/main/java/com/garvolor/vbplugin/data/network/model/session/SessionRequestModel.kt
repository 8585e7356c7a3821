/*
 * Serializable request body with a new-session flag and a background time; the flag goes through
 * FlagSerializer, and the time needs a contextual serializer at runtime.
 */
package com.garvolor.vbplugin.data.network.model.session

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import serializers.FlagSerializer
import com.garvolor.common.time.TimeOutSeconds

@Serializable
internal data class SessionRequestModel(
  @Serializable(with = FlagSerializer::class) val isNewSession: Boolean,
  @Contextual val backgroundTime: TimeOutSeconds,
) {
  /**
   * An empty companion lets extension functions target SessionRequestModel.Companion.
   */
  companion object
}
