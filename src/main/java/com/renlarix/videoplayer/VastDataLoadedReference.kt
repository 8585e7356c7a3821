/*
 * A two-argument callable bound to the player that forwards a success flag and optional error to
 * its VAST-data-loaded handler.
 */
package com.renlarix.videoplayer

import com.renlarix.videoplayer.model.VastError
import kotlin.jvm.internal.FunctionReferenceImpl

class VastDataLoadedReference(
    private val player: VideoPlayer
) : FunctionReferenceImpl(
    2,
    player,
    VideoPlayer::class.java,
    "onVastDataLoaded",
    "onVastDataLoaded(ZLcom/renlarix/videoplayer/model/VastError;)V",
    0
),
    (Boolean, VastError?) -> Unit {
    /**
     * The reflective metadata above describes this same Boolean and VastError signature.
     */
    override operator fun invoke(p0: Boolean, p1: VastError?) {
        player.onVastDataLoaded(didSucceed = p0, error = p1)
        return Unit
    }
}
