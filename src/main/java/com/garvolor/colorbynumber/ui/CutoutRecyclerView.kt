/*
 * Adds the display cutout's top safe inset to the list's own top padding on every measure. With
 * clipToPadding turned off, items start below the cutout but can still scroll beneath it.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity

@Suppress("unused")
class CutoutRecyclerView(context: Context, attrs: AttributeSet?) : CustomBackgroundRecyclerview(context, attrs, 0) {

    /**
     * Captured once at construction, so repeated measures add the inset to the base padding
     * instead of stacking it.
     */
    private val initialPaddingTop = paddingTop

    init {
        clipToPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var topCutoutHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This is zero before API 28, when the context is not an AppCompatActivity, or when no
            // insets or cutout are reported.
            topCutoutHeight = (context as? AppCompatActivity)?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        }
        setPadding(paddingLeft, topCutoutHeight + initialPaddingTop, paddingRight, paddingBottom)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
