package com.garvolor.colorbynumber.ui.gamescene

import ads.interstitial.adapters.bounce
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class BouncingImageView(
    context: Context,
    attrs: AttributeSet?
) : ImageView(context, attrs, 0) {

    override fun performClick(): Boolean {
        // Only exactly 1f opacity bounces and runs the click; a fading or faded view swallows it.
        return if (alpha == 1f) {
            bounce(0L)
            super.performClick()
        } else {
            // Not fully opaque: the click is reported as handled without being performed
            true
        }
    }
}
