/*
 * Joins VideoPlayerSettings.supportedVastVersions into a single macro string through
 * enumCollectionToString; the error argument is unused, so the result depends only on those
 * settings when invoke runs.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString
import kotlin.jvm.internal.Lambda

internal object VastEventTrackerCreateMacros50 : Lambda<String>(1), Function1<VastError?, String> {
  // Supported VAST versions as a string
  override fun invoke(error: VastError?): String =
    VideoPlayerSettings.supportedVastVersions
      .enumCollectionToString()
}
