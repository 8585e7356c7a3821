/*
 * Activity bridge that also takes an optional toolbar and can be hidden.
 */
package app.analytics

import ads.view.ActivityBridge
import s.c.k.i

internal interface GameSceneViewModel : ActivityBridge {
    fun setToolbar(toolbar: i?)
    fun hide()
}
