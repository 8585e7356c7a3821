/*
 * Parcelable argument marker for the settings fragment. With no fields to copy, copyInner returns
 * this instance.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.IFragmentArgs as FragmentArgs

import kotlinx.parcelize.Parcelize

@Parcelize
class SettingsFragmentArgs : FragmentArgs, Parcelable {
    override fun copyInner(): FragmentArgs = this

}
