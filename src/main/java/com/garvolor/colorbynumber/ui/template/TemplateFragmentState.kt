/*
 * Parcelable state for the template screen, holding one id that defaults to 0.
 */
package com.garvolor.colorbynumber.ui.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import templateapi.ITemplateFragmentState

@Parcelize
data class TemplateFragmentState(
    override val someId: Int = 0
) : Parcelable, ITemplateFragmentState {

    /**
     * Returns a new instance; for example, TemplateFragmentState(3).copyInner(7) has someId 7 and
     * leaves the original at 3.
     */
    override fun copyInner(someId: Int): TemplateFragmentState = copy(someId = someId)
}
