/*
 * Draws its text as an outline with a fill on top: each onDraw builds a centred StaticLayout and
 * draws it twice, first as a stroke in strokeColor with round joins, then filled in the text
 * colour. The stroke colour and width are read once from styled attributes in init. Before the
 * first measure, onMeasure widens the start and right padding by half the stroke width so the
 * outline has room.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import j00.RouterWatcher

/**
 * defStyleAttr is used only when reading the stroke attributes; the superclass gets context and
 * attrs alone.
 */
class ShopRewardTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : AppCompatTextView(context, attrs) {

    @ColorInt
    private var strokeColor: Int = android.graphics.Color.WHITE

    /**
     * Pixel width from getDimension; 0 when the attribute is absent, which gives a zero-width
     * stroke and adds no padding.
     */
    private val strokeWidth: Float

    private var strokePaddingApplied = false

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, RouterWatcher.shopRewardTextViewAttrs, defStyleAttr, DEFAULT_VALUE)
        // Attribute 0 is the stroke color, attribute 1 the stroke width
        strokeColor = typedArray.getColor(0, android.graphics.Color.WHITE)
        strokeWidth = typedArray.getDimension(1, 0f)
        typedArray.recycle()
    }

    /**
     * A separate paint, so switching it to stroke style and the stroke colour leaves the view's
     * own paint unchanged; it is copied on first use.
     */
    private val staticLayoutPaint: TextPaint by lazy { TextPaint(paint) }

    private lateinit var staticLayout: StaticLayout

    override fun onDraw(canvas: Canvas) {
        // The layout is rebuilt on every draw from the current text; its width is measuredWidth,
        // which includes the padding added in onMeasure.
        staticLayout = StaticLayout.Builder.obtain(text, DEFAULT_VALUE, text.length, staticLayoutPaint, measuredWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build()
        canvas.save()

        staticLayoutPaint.apply {
            style = Paint.Style.STROKE
            gravity = gravity
            color = strokeColor
            strokeJoin = Paint.Join.ROUND
            strokeWidth = this@ShopRewardTextView.strokeWidth
        }

        // The stroke pass goes first so the fill pass drawn over it hides the inner half of the
        // outline.
        staticLayout.draw(canvas)

        staticLayoutPaint.apply {
            style = Paint.Style.FILL
            gravity = gravity
            // Uses the default colour of the colour state list, not the colour for the current
            // view state.
            color = textColors.defaultColor
        }

        staticLayout.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The flag makes the padding grow only once; without it, every measure pass would add
        // more. For strokeWidth 6.5, toInt gives 6, so 3 px is added on each side.
        if (!strokePaddingApplied) {
            setPadding(
                paddingStart + strokeWidth.toInt() / 2,
                paddingTop,
                paddingRight + strokeWidth.toInt() / 2,
                paddingBottom
            )
            strokePaddingApplied = true
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object {

        const val DEFAULT_VALUE = 0
    }
}
