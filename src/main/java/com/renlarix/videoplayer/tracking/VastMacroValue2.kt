/*
 * Maps each supportedApiFrameworks entry to its value as text and passes the resulting list of
 * strings to encodeUriComponent; the error is ignored.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastMacroValue2 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        encodeUriComponent(VideoPlayerSettings.supportedApiFrameworks.map { it.value.toString() })
}
