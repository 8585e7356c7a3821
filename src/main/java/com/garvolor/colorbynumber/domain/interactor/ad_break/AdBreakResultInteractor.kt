/*
 * Passes ad break results to the collector of resultFlow through a one-slot channel that keeps
 * only the newest unread value.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

class AdBreakResultInteractor @Inject constructor() : IAdBreakResultInteractor {

  private val channel = Channel<AdBreakResult>(
      capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * receiveAsFlow hands each result to one collector only, and a result is removed once it is
   * read.
   */
  override val resultFlow: Flow<AdBreakResult> = channel.receiveAsFlow()
      .onStart {
      }

  override suspend fun setResult(result: AdBreakResult) = channel.send(result)
}
