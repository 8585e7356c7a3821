/*
 * Holds the premium dialog's arguments as a Parcelable PremiumDialogState and uses
 * PremiumPopupSourceParceler to write and read the source field. copyInner returns a new instance
 * that differs only in resumeRequestTriggered, which is false when omitted.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.interactor.dialogs.PremiumDialogState
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.PremiumPopupSourceParceler

@Parcelize
@TypeParceler<PremiumPopupSource, PremiumPopupSourceParceler>()
data class PremiumDialogArgs(
    override val source: PremiumPopupSource,
    override val origin: Origin,
    override val resumeRequestTriggered: Boolean = false,
) : PremiumDialogState, Parcelable {
    override fun copyInner(resumeRequestTriggered: Boolean): PremiumDialogState {
        return this.copy(
            resumeRequestTriggered = resumeRequestTriggered
        )
    }
}
