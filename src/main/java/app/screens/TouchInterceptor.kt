/*
 * Lets the RecyclerView claim a gesture whose first touch lands at or above the bottom of the
 * cached sticky header view.
 */
package app.screens

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptor(val holder: StickyHeaderDecoration): RecyclerView.SimpleOnItemTouchListener(){
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean = when(motionEvent.action){
        // With no cached header the bound is 0, so only a down at y <= 0 is claimed. A true result
        // routes the rest of the gesture to this listener's empty onTouchEvent.
        MotionEvent.ACTION_DOWN-> motionEvent.y <= holder.cachedHeader?.second?.itemView?.bottom?:0
        else -> false
    }
}
