/*
 * Clears StickyHeaderDecoration's cached header on each layout change callback, ignoring the old
 * and new bounds it receives.
 */
package app.screens

import android.view.View

class LayoutChangeCleaner(val holder: StickyHeaderDecoration): View.OnLayoutChangeListener{
    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        holder.cachedHeader = null
    }
}
