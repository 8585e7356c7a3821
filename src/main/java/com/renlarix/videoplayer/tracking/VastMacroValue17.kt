/*
 * Returns the value of the supportedClickType setting as text, read on each call and ignoring the
 * error argument.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue17 : (VastError?) -> String {
    override fun invoke(error: VastError?): String = VideoPlayerSettings.supportedClickType.value.toString()
}
