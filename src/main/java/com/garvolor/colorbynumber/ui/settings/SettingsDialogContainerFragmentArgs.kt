/*
 * Parcelable argument marker for the settings dialog container. It carries no data, so copyInner
 * returns the same instance as its copy.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.DialogArgs

import kotlinx.parcelize.Parcelize

@Parcelize
class SettingsDialogContainerFragmentArgs : DialogArgs, Parcelable {

    override fun copyInner(): DialogArgs = this
}
