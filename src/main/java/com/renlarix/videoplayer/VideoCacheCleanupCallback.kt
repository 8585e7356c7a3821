/*
 * Deferred action deleting the source's cached video file, found by its cache key, through the
 * player's context.
 */
package com.renlarix.videoplayer

import com.renlarix.videoplayer.model.VideoSource

class VideoCacheCleanupCallback(
    private val source: VideoSource,
    private val player: VideoPlayer
) : () -> Unit {
    override fun invoke() {
        VideoCache.deleteCachedFile(player.context, source.localFileCacheKey)
    }
}
