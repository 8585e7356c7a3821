/*
 * An image view whose clicks count only while it is fully opaque. At alpha 1 a click plays the
 * scale-and-fade-in animation and runs the normal click handling; at any other alpha the click is
 * swallowed.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garvolor.colorbynumber.ui.core.animateScaleFadeIn

class BouncingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun performClick(): Boolean {
        if (alpha == 1F) {
            animateScaleFadeIn(view = this)
            return super.performClick()
        }
        // Returns true to report the click as handled, although no listener ran.
        return true
    }
}
