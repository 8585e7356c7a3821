/*
 * Holds the no-connection dialog's arguments (two popup actions, optional game info and three
 * flags) and lets Android save and restore them through a Parcel. writeToParcel writes the fields
 * and ArgsParcelCreator.createFromParcel reads them back in the same order. CREATOR exposes that
 * reader so the platform can rebuild the object. copyInner lets code that sees only the interface
 * change resumeRequestTriggered while keeping every other field.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogArgs
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler

/**
 * resumeRequestTriggered defaults to false, so freshly built arguments start untriggered, while
 * restored ones get whatever was written.
 */
data class NoConnectionDialogArgs(
    override val popupAction: PopupAction,
    override val closePopupAction: PopupAction,
    override val currentGameInfo: CurrentGameInfo?,
    override val showRetryButton: Boolean,
    override val isAutoClose: Boolean,
    override val resumeRequestTriggered: Boolean = false
) : Parcelable, INoConnectionDialogArgs {

    /**
     * The data-class copy returns a new instance with only this flag replaced, and the receiver is
     * left unchanged.
     */
    override fun copyInner(resumeRequestTriggered: Boolean): INoConnectionDialogArgs =
        copy(resumeRequestTriggered = resumeRequestTriggered)

    class ArgsParcelCreator : Parcelable.Creator<NoConnectionDialogArgs> {

        // The two actions are cast with a non-null cast, so a stored null or a value of another
        // type throws. Any nonzero int reads as true.
        override fun createFromParcel(parcel: Parcel): NoConnectionDialogArgs =
            NoConnectionDialogArgs(
                popupAction = parcel.readValue(NoConnectionDialogArgs::class.java.classLoader) as PopupAction,
                closePopupAction = parcel.readValue(NoConnectionDialogArgs::class.java.classLoader) as PopupAction,

                currentGameInfo = if (parcel.readInt() != 0) CurrentGameInfoParceler.create(parcel) else null,
                showRetryButton = parcel.readInt() != 0,
                isAutoClose = parcel.readInt() != 0,
                resumeRequestTriggered = parcel.readInt() != 0,
            )

        // The platform fills these slots itself, so nulls are the expected start.
        override fun newArray(size: Int): Array<NoConnectionDialogArgs?> =
            arrayOfNulls(size)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel exactly: two actions, game info (after its presence flag), then three flags as
     * ints. Changing one side alone corrupts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(popupAction)
        dest.writeValue(closePopupAction)

        // A presence flag, then the game info when there is one.
        dest.writeInt(if (currentGameInfo != null) 1 else 0)
        // CurrentGameInfoParceler.create reads back what this write puts here. Nothing is written
        // for null, and the 0 flag makes the reader skip it.
        currentGameInfo?.let { with(CurrentGameInfoParceler) { it.write(dest, flags) } }

        dest.writeInt(if (showRetryButton) 1 else 0)
        dest.writeInt(if (isAutoClose) 1 else 0)
        dest.writeInt(if (resumeRequestTriggered) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NoConnectionDialogArgs> =
            ArgsParcelCreator()
    }

}
