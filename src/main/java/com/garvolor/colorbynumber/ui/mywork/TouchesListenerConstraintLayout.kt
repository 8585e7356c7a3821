/*
 * A ConstraintLayout that passes each touch event dispatched to it to an optional listener before
 * normal dispatch.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchesListenerConstraintLayout: ConstraintLayout {
    @JvmField
    var dispatchTouchEventListener: ((MotionEvent) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null): super(context, attributeSet)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs first, so the listener sees events even when a child later consumes them, and the
        // return value still comes from super.
        dispatchTouchEventListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setDispatchTouchEventListener(listener: (MotionEvent) -> Unit) {
        dispatchTouchEventListener = listener
    }
}
