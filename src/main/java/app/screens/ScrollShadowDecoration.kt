/*
 * Loads shadowDrawable from drawableRes and tracks scrollY from the given list's scroll events.
 * The class draws nothing itself.
 */
package app.screens

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

open class ScrollShadowDecoration(
    val recyclerView: RecyclerView,
    @DrawableRes private val drawableRes: Int,
) {

    var shadowDrawable: Drawable? =
        AppCompatResources.getDrawable(recyclerView.context, drawableRes)

    /**
     * Sum of every dy since construction, so it is relative to the scroll position at that time.
     * Nothing here resets it.
     */
    var scrollY = 0
        private set

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
            }
        })
    }
}
