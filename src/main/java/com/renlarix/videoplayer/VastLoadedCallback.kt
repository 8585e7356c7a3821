/*
 * Deferred action telling the handler's load listener that the video loaded.
 */
package com.renlarix.videoplayer

class VastLoadedCallback(
    private val outer: VastLoadHandler
) : () -> Unit {
    override fun invoke() {
        outer.loadListener.onVideoLoaded()
        return Unit
    }
}
