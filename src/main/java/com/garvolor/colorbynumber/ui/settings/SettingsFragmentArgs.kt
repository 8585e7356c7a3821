package com.garvolor.colorbynumber.ui.settings

import android.os.Parcelable

import contracts.FragmentArgs

import kotlinx.parcelize.Parcelize

@Parcelize
class SettingsFragmentArgs : FragmentArgs, Parcelable {
    /**
     * The class is stateless, so the instance itself serves as its copy.
     */
    override fun copyInner(): FragmentArgs = this

}
