/*
 * Gives "-2" when limit tracking is enabled, checked first so the location is never read then;
 * otherwise "latitude,longitude" from the last known location, or "-1" when none exists.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.device.getLastKnownLocationData
import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue32 : (VastError?) -> String {
    override fun invoke(error: VastError?): String = when {
        VideoPlayerSettings.isLimitTrackingEnabled -> "-2"
        else -> getLastKnownLocationData()?.let {
            "${it.latitude},${it.longitude}"
        } ?: "-1"
    }
}
