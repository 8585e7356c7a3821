/*
 * Parcelable arguments for the no-more-hints dialog: the current game info, the increaseBy amount
 * and two flags that default to false. CurrentGameInfo is written and read through
 * CurrentGameInfoParceler.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogArgs
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<CurrentGameInfo, CurrentGameInfoParceler>()
data class NoMoreHintsDialogArgs(
    override val currentGameInfo: CurrentGameInfo,
    override val increaseBy: Int,
    override val isAnyPurchaseSuccess: Boolean = false,
    override val resumeRequestTriggered: Boolean = false,
) : INoMoreHintsDialogArgs, Parcelable {
    // Keeps currentGameInfo and replaces the other three fields, returning a new instance.
    override fun copyInner(increaseBy: Int, isAnyPurchaseSuccess: Boolean,
                           resumeRequestTriggered: Boolean): INoMoreHintsDialogArgs = copy(
        increaseBy = increaseBy,
        isAnyPurchaseSuccess = isAnyPurchaseSuccess,
        resumeRequestTriggered = resumeRequestTriggered
    )
}
