/*
 * Exposes the popup action a dialog hands back when it is confirmed.
 */
package app.dialog.di

import com.garvolor.colorbynumber.data.popup.PopupAction

interface PopupArgs {
	val popupAction: PopupAction
}
