/*
 * Holds the something-went-wrong dialog's arguments as a Parcelable data class: the retry and
 * close popup actions, optional game info and a resume flag.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogArgs
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler

@Suppress("NewApi")
@Parcelize
@TypeParceler<CurrentGameInfo?, CurrentGameInfoParceler>()
data class SomethingWentWrongDialogArgs(
    override val popupAction: PopupAction,
    override val closePopupAction: PopupAction,
    override val currentGameInfo: CurrentGameInfo? = null,
    override val resumeRequestTriggered: Boolean = false,
): ISomethingWentWrongDialogArgs, Parcelable {
    // Only the flag changes. Both actions and the game info carry over unchanged.
    override fun copyInner(resumeRequestTriggered: Boolean): ISomethingWentWrongDialogArgs {
        return copy(resumeRequestTriggered = resumeRequestTriggered)
    }
}
