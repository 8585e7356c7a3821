/*
 * Click handler for BasePopupFragment's close and background views: index 0 always calls
 * onBackPressed, index 1 only when background dismissal is enabled, and any other index throws.
 */
package com.garvolor.colorbynumber.ui.base

import android.view.View

class ButtonClickListener(private val index: Int, private val owner: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when(index) {
            0 ->
                (owner as BasePopupFragment).onBackPressed()
            1 ->
                if((owner as BasePopupFragment).isDismissOnBackgroundTouch()) {
                    (owner as BasePopupFragment).onBackPressed()
                }
            else -> throw NullPointerException()
        }

    }
}
