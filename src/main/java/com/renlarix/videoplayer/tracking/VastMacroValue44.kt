/*
 * Returns applicableDataRegulations converted by enumCollectionToString; the error is ignored, and
 * no "-1" substitution is applied to the result here.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString

internal object VastMacroValue44 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        VideoPlayerSettings.applicableDataRegulations.enumCollectionToString()
}
