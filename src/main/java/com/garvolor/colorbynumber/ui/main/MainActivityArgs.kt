/*
 * Parcelable arguments for the main activity; copyInner returns a data-class copy with the same
 * empty flag.
 */
package com.garvolor.colorbynumber.ui.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.garvolor.colorbynumber.navigation.IArgs

@Parcelize
data class MainActivityArgs(val empty: Boolean = false) : IArgs, Parcelable {
    override fun copyInner(): IArgs = copy()
}
