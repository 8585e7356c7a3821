/*
 * Holds what an alert dialog shows: its message, a required positive button with its popup action,
 * and an optional negative button with its action, in a form that can be written to a Parcel.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.annotation.SuppressLint
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.parcelize.Parcelize

/**
 * Parcelize supplies the CREATOR, so the lint check for a missing one is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AlertDialogArgs(
        override val message: AlertMessage,
        override val positiveButton: AlertButton,
        override val positivePopupAction: PopupAction,
        override val negativeButton: NegativeAlertButton?,
        override val negativePopupAction: PopupAction?

): AlertDialogArguments, Parcelable {

	/**
	 * Returns this same instance, not a new object.
	 */
	override fun copyInner(): AlertDialogArguments = this
}
