/*
 * Returns advertisingId as it is, without URI encoding, when present; a null advertisingId yields
 * "-1".
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue29 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        VideoPlayerSettings.advertisingId ?: "-1"
}
