/*
 * Turns any drawable set on the view into a bitmap, crops the bitmap's left and right edges when
 * the screen is in portrait orientation, and hands it to ImageView inside the drawable built by
 * `a`. The corner radius from resources is applied to that drawable before it is set.
 */
package com.garvolor.colorbynumber.ui.gallery.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import com.garvolor.colorbynumber.oilpainting.R

import s.l.g.l.a

class GalleryEventImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs, 0, 0) {

    override fun setImageDrawable(drawable: Drawable?) {
        // A null drawable is ignored, so the view keeps whatever image it already showed instead
        // of clearing it.
        if (drawable == null) return

        val bmp = when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            is TransitionDrawable -> null
            else -> {
                try {
                    when (drawable) {
                        is ColorDrawable -> Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                        else -> Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    }.also {
                        val canvas = Canvas(it)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } ?: return

        val res = context.resources
        var resultBmp: Bitmap? = bmp
        if (res.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val coof = TypedValue().also {
                res.getValue(R.fraction.gallery_event_image_cut_percent, it, true)
            }.float

            // The same offset is cut from both sides: for a width of 1000 and a fraction of 0.1
            // the offset is 100, leaving columns 100 to 899 (width 800). The fraction must stay
            // below 0.5 to keep the width positive.
            val heightOffset = (bmp.width * coof).toInt()
            resultBmp = Bitmap.createBitmap(
                bmp,
                heightOffset, 0,
                bmp.width - heightOffset * 2,
                bmp.height
            )
        }

        val bd = a(res, resultBmp)
        // Corner radius: the shader is only used when the radius is above 0.05
        res.getDimension(R.dimen.gallery_event_image_round).also {
            // The shader and the stored radius are only changed, and a redraw requested, when the
            // radius differs from the stored one.
            if (bd.g != it) {
                bd.d.shader = if (it > 0.05f) bd.e else null
                bd.g = it
                bd.invalidateSelf()
            }
        }

        super.setImageDrawable(bd)
    }
}
