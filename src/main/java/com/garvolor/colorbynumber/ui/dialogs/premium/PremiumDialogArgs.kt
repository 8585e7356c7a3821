package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import config.ConfigState
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parcelers.PopupSourceParcelers

@Parcelize
@TypeParceler<PremiumPopupSource, PopupSourceParcelers>()
data class PremiumDialogArgs(
    override val source: PremiumPopupSource,
    override val origin: Origin,
    override val resumeRequestTriggered: Boolean = false,
) : ConfigState, Parcelable {
    // Only resumeRequestTriggered changes; source and origin stay the same.
    override fun copyInner(resumeRequestTriggered: Boolean): ConfigState {
        return this.copy(
            resumeRequestTriggered = resumeRequestTriggered
        )
    }
}
