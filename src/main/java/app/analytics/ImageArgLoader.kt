/*
 * Declares image argument loading, switched on or off per scope.
 */
package app.analytics

import com.garvolor.colorbynumber.ui.model.ImageArg

interface ImageArgLoader {

  fun setActive(scope: q.a.d0, active: Boolean)

  suspend fun loadImage(imageArg: ImageArg)
}
