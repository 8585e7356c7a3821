/*
 * Passes supportedVideoContainers to encodeUriComponent and returns the result, falling back to
 * "-1" only when that encoded string is empty.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastMacroValue34 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        encodeUriComponent(VideoPlayerSettings.supportedVideoContainers).ifEmpty { "-1" }
}
