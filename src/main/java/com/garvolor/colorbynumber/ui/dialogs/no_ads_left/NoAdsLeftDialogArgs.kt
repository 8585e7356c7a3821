package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import domain.INoAdsLeftDialogArgs
import parcelers.CurrentGameInfoParcelizer

class NoAdsLeftDialogArgs(
    override val currentGameInfo: CurrentGameInfo?
) : Parcelable, INoAdsLeftDialogArgs {
    // region: [Parcelable]

    override fun describeContents() = 0

    /**
     * The parcel layout belongs entirely to CurrentGameInfoParcelizer. createFromParcel must read
     * with the same parcelizer so writing and reading stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        CurrentGameInfoParcelizer.write(currentGameInfo, dest, flags)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android looks up by that name when
        // unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoAdsLeftDialogArgs> {

            override fun createFromParcel(parcel: Parcel) =
                NoAdsLeftDialogArgs(
                    CurrentGameInfoParcelizer.create(parcel)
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
