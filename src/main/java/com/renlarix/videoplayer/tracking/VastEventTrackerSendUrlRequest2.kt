package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.FlowCollector

// Ignores the result of the tracking request
internal object VastEventTrackerSendUrlRequest2 : FlowCollector<Any?> {
  /**
   * Drops both the failure and the success value, so request errors surface nowhere here.
   */
  override fun emit(it: Either<Throwable, Any?>) {}
}
