package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render

import com.badlogic.gdx.utils.Disposable
import com.garvolor.logger.Logger

/** Releasing the scene's GL resources. */
object Disposables {
    /**
     * Disposes [disposable] if there is one. A failure (e.g. a GL context already lost) is logged
     * and does not stop the caller from releasing the rest.
     */
    fun disposeSafely(disposable: Disposable?) {
        if (disposable == null) return
        try {
            disposable.dispose()
        } catch (e: Exception) {
            Logger.log("dispose failed for ${disposable.javaClass.simpleName}: ${e.message}")
            Logger.nonFatal(e)
        }
    }
}
