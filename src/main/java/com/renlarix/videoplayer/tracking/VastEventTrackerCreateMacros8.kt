/*
 * Returns "0" rather than "-1" as this macro's value, ignoring the VastError argument entirely.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import kotlin.jvm.internal.Lambda

internal object VastEventTrackerCreateMacros8 : Lambda<String>(1), Function1<VastError?, String> {
  override fun invoke(error: VastError?): String =
    "0"
}
