/*
 * URI-encodes iso8601Timestamp so characters such as colons survive substitution into a tracking
 * URL; the error argument is ignored, so null works too.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent
import com.renlarix.videoplayer.model.utils.iso8601Timestamp
import kotlin.jvm.internal.Lambda

internal object VastEventTrackerCreateMacros47 : Lambda<String>(1), Function1<VastError?, String> {
  // URI-encoded ISO 8601 timestamp of the current moment
  override fun invoke(error: VastError?): String =
    iso8601Timestamp.encodeUriComponent()
}
