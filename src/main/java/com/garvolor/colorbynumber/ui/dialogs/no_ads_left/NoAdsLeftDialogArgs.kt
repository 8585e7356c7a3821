package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogArgs
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler

class NoAdsLeftDialogArgs(
    override val currentGameInfo: CurrentGameInfo?
) : Parcelable, INoAdsLeftDialogArgs {
    // region: [Parcelable]

    override fun describeContents() = 0

    /**
     * A presence flag, then the game info (in CurrentGameInfoParceler's layout) when there is one.
     * createFromParcel must read with the same parceler so writing and reading stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (currentGameInfo != null) 1 else 0)
        currentGameInfo?.let { with(CurrentGameInfoParceler) { it.write(dest, flags) } }
    }

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android looks up by that name when
        // unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoAdsLeftDialogArgs> {

            override fun createFromParcel(parcel: Parcel) =
                NoAdsLeftDialogArgs(
                    if (parcel.readInt() != 0) CurrentGameInfoParceler.create(parcel) else null
                )

            override fun newArray(size: Int): Array<NoAdsLeftDialogArgs?> =
                arrayOfNulls(size)
        }
    }

    // endregion

    // region: [INoAdsLeftDialogArgs]

    override fun copyInner(): INoAdsLeftDialogArgs =
        this

    // endregion
}
