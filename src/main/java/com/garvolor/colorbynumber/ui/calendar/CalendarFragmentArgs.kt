/*
 * Stateless navigation arguments for the calendar screen, parcelable so they can travel in a
 * fragment bundle.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Parcelable

import com.garvolor.common.mvvm.base.interactor.IFragmentArgs

import kotlinx.parcelize.Parcelize

@Parcelize
class CalendarFragmentArgs : IFragmentArgs, Parcelable {
    override fun copyInner(): IFragmentArgs = this
}
