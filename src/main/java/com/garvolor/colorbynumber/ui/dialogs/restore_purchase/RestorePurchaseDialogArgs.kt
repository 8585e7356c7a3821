package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import restorepurchase.DialogArgs

@Parcelize
data class RestorePurchaseDialogArgs(
    override val hasActive: Boolean,
    override val isCompleted: Boolean
) : Parcelable, DialogArgs {
    /**
     * Lets code that only knows DialogArgs get an altered copy that stays Parcelable.
     */
    override fun copyInner(
        hasActive: Boolean,
        isCompleted: Boolean
    ): DialogArgs {
        return copy(hasActive, isCompleted)
    }
}
