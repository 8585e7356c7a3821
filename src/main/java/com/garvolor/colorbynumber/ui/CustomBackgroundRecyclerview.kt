/*
 * Paints a background behind the RecyclerView's items that moves with scrolling. It uses the
 * drawable and the scrollY tracked by ScrollShadowDecoration, and draws them before the items.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.garvolor.colorbynumber.oilpainting.R

import app.screens.ScrollShadowDecoration

@Suppress("unused")
open class CustomBackgroundRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    private val background = ScrollShadowDecoration(this, R.drawable.main_bg_tile)

    init {
        // A ViewGroup skips onDraw by default; this turns it back on so the background is painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Shifting up by scrollY while growing the bounds by the same amount keeps the drawable
        // covering the visible area as it moves with the list.
        canvas.translate(0f, (-background.scrollY).toFloat())
        background.shadowDrawable?.setBounds(0, 0, background.recyclerView.measuredWidth, background.recyclerView.measuredHeight + background.scrollY)
        background.shadowDrawable?.draw(canvas)
        canvas.restore()
        super.onDraw(canvas)
    }

}
