package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogArgs

@Parcelize
data class RestorePurchaseDialogArgs(
    override val hasActive: Boolean,
    override val isCompleted: Boolean
) : Parcelable, IRestorePurchaseDialogArgs {
    /**
     * Lets code that only knows IRestorePurchaseDialogArgs get an altered copy that stays Parcelable.
     */
    override fun copyInner(
        hasActive: Boolean,
        isCompleted: Boolean
    ): IRestorePurchaseDialogArgs {
        return copy(hasActive, isCompleted)
    }
}
