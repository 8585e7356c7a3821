/*
 * Yields "-1" as the macro value on every call; the passed VastError is never read.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import kotlin.jvm.internal.Lambda

internal object VastEventTrackerCreateMacros7 : Lambda<String>(1), Function1<VastError?, String> {
  override fun invoke(error: VastError?): String =
    "-1"
}
