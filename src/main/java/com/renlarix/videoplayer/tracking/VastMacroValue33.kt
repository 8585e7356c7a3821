/*
 * Maps isLimitTrackingEnabled to "1" when true and "0" when false, ignoring the error argument.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue33 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        if (VideoPlayerSettings.isLimitTrackingEnabled) "1" else "0"
}
