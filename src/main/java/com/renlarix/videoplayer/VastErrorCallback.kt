/*
 * Deferred action that reports one fixed VAST error to the handler's load listener when invoked.
 */
package com.renlarix.videoplayer

import com.renlarix.videoplayer.model.VastError

class VastErrorCallback(
    private val outer: VastLoadHandler,
    private val error: VastError
) : () -> Unit {
    override fun invoke() {
        outer.loadListener.onError(error = error)
        return Unit
    }
}
