/*
 * Starts preparing the source on a surface view; its completion block forwards visibility and
 * readiness to the player.
 */
package com.renlarix.videoplayer

import com.renlarix.sdk.logDebug
import com.renlarix.videoplayer.media.ViewType
import com.renlarix.videoplayer.model.VideoSource

class PlayCallback(
    private val player: VideoPlayer,
    private val videoSource: VideoSource
) : () -> Unit {
    override fun invoke() {
        player.player.prepare(
            source = videoSource,
            viewType = ViewType.SURFACE_VIEW
        ) {
            // Visibility is read when preparation completes, not when this callback is invoked.
            if (player.isPlayerVisible) {
                player.player.onBecameVisible()
            }
            player.logDebug("on video player prepared")
            player.onPrepared()
        }
    }
}
