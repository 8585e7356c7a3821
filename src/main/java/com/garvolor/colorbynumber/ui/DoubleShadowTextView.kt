/*
 * Draws its text twice to stack two shadows: a pass with transparent text that leaves only the
 * secondary shadow, then a pass in the real text colors with the primary shadow. Both shadows come
 * from styled attributes at construction and can be changed later through setShadowColors or
 * setShadowParams, which redraw. A flag suppresses invalidate while onDraw swaps text colors,
 * since setTextColor would otherwise ask for another redraw. A fully opaque secondary color is
 * stored with alpha 254 instead of 255, because Paint uses its own alpha for an opaque shadow
 * color, which would hide the shadow under transparent text.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import res.Styleable

open class DoubleShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    override fun hasOverlappingRendering(): Boolean {
        return true
    }

    /**
     * dx stays 0: the constructor sets it to 0 and neither setter changes it.
     */
    data class ShadowParams(
        var dx: Float,
        var dy: Float,
        var blurRadius: Float,
        var color: Int
    )

    private var primaryShadow: ShadowParams
    private var secondaryShadow: ShadowParams
    /**
     * True only while onDraw runs, so the color changes it makes do not trigger invalidate.
     */
    private var drawing = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, Styleable.doubleShadowTextView)
        primaryShadow = ShadowParams(
            0f,
            attributes.getDimension(4, 0f),
            attributes.getDimension(5, 0f),
            attributes.getColor(3, 0)
        )
        val color = attributes.getColor(0, 0)
        secondaryShadow = ShadowParams(
            0f,
            attributes.getDimension(1, 0f),
            0.001f,
            if (color ushr 24 == 255) (color and 0xFEFFFFFF.toInt()) else color
        )
        attributes.recycle()

        // Registers the secondary offset and radius with the TextView itself using a transparent
        // color; the real shadow colors are set on the paint in onDraw.
        setShadowLayer(secondaryShadow.blurRadius, secondaryShadow.dx, secondaryShadow.dy, 0)
    }

    override fun invalidate() {
        if (!drawing) {
            super.invalidate()
        }
    }

    /**
     * Both arguments are color resource IDs resolved through the context; the secondary color gets
     * the same opaque-alpha adjustment as in init.
     */
    fun setShadowColors(@ColorRes primaryColorId: Int, @ColorRes secondaryColorId: Int) {
        primaryShadow =
            primaryShadow.copy(color = ContextCompat.getColor(context, primaryColorId))
        val color = ContextCompat.getColor(context, secondaryColorId)
        secondaryShadow = secondaryShadow.copy(
            color = if (color ushr 24 == 255) {
                (color and 0xFEFFFFFF.toInt())
            } else {
                color
            }
        )

        super.invalidate()
    }

    /**
     * A null argument keeps the current value; for example setShadowParams(primaryDy = 4f) changes
     * only the primary dy and leaves every other field as it was.
     */
    fun setShadowParams(
        primaryDy: Float? = null,
        primaryBlurRadius: Float? = null,
        primaryColor: Int? = null,
        secondaryDy: Float? = null,
        secondaryBlurRadius: Float? = null,
        secondaryColor: Int? = null
    ) {
        primaryShadow = primaryShadow.copy(
            dy = primaryDy ?: primaryShadow.dy,
            blurRadius = primaryBlurRadius ?: primaryShadow.blurRadius,
            color = primaryColor ?: primaryShadow.color
        )

        secondaryShadow = secondaryShadow.copy(
            dy = secondaryDy ?: secondaryShadow.dy,
            blurRadius = secondaryBlurRadius ?: secondaryShadow.blurRadius,
            color =  secondaryColor?.let {
                if (secondaryColor ushr 24 == 255) {
                    (secondaryColor and 0xFEFFFFFF.toInt())
                } else {
                    secondaryColor
                }
            } ?: secondaryShadow.color,
        )

        super.invalidate()
    }

    final override fun onDraw(canvas: Canvas) {
        drawing = true
        // Saved so the second pass can restore the real colors after the transparent first pass.
        val colors = textColors

        setTextColor(Color.TRANSPARENT)
        paint.setShadowLayer(
            secondaryShadow.blurRadius,
            secondaryShadow.dx,
            secondaryShadow.dy,
            secondaryShadow.color
        )
        super.onDraw(canvas)

        setTextColor(colors)
        paint.setShadowLayer(
            primaryShadow.blurRadius,
            primaryShadow.dx,
            primaryShadow.dy,
            primaryShadow.color
        )
        super.onDraw(canvas)
        drawing = false
    }
}
