/*
 * Returns deviceIp URI-encoded when it is set; a null deviceIp yields the plain literal "-1",
 * which is not encoded.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastMacroValue22 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        VideoPlayerSettings.deviceIp?.let { encodeUriComponent(it) } ?: "-1"
}
