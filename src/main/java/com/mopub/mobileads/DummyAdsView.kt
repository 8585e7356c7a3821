/*
 * Builds a yellow placeholder banner. The frame fills whatever parent holds it and centers one
 * inflated child whose size comes from the given ad width and height.
 */
package com.mopub.mobileads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import f.a.h.c
import f.j.b.f.w.s_2

internal class DummyAdsView @JvmOverloads constructor(
    private val adWidth: Int,
    private val adHeight: Int,
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    init {
        setBackgroundColor(Color.YELLOW)
        // Passing false means inflate does not attach the child itself. This lets its layout
        // params be replaced first, and then addView adds it exactly once.
        LayoutInflater.from(context).inflate(R.layout.view_dummy_banner, this, false).apply {
            // ad size is given in dp and converted to pixels
            layoutParams = LayoutParams(
                s_2.I4(c.a(context, adWidth)),
                s_2.I4(c.a(context, adHeight)),
                Gravity.CENTER
            )
        }.also {
            addView(it)
        }
        // These params belong to the outer frame, not the child. The frame stretches to its parent
        // while the child keeps the fixed ad size in the center.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
    }
}
