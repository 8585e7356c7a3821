/*
 * Parcelable arguments for the no-more-buckets dialog: the current game info, an increaseBy count
 * and two flags. copyInner lets callers holding only the INoMoreBucketsDialogArgs interface change
 * everything except the game info.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogArgs
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler

data class NoMoreBucketsDialogArgs(
    override val currentGameInfo: CurrentGameInfo,
    override val increaseBy: Int,
    override val isAnyPurchaseSuccess: Boolean = false,
    override val resumeRequestTriggered: Boolean = false,
) : Parcelable, INoMoreBucketsDialogArgs {
    override fun copyInner(
        increaseBy: Int,
        isAnyPurchaseSuccess: Boolean,
        resumeRequestTriggered: Boolean,
    ): INoMoreBucketsDialogArgs {
        // currentGameInfo is carried over unchanged; only the three passed values differ in the
        // result.
        return copy(
            increaseBy = increaseBy,
            isAnyPurchaseSuccess = isAnyPurchaseSuccess,
            resumeRequestTriggered = resumeRequestTriggered,
        )
    }

    // #Parcelable
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order Creator reads them: game info through
     * CurrentGameInfoParceler, then increaseBy, then the two flags as ints (true as 1, false as
     * 0). Changing one side without the other shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            with(CurrentGameInfoParceler) { currentGameInfo.write(dest, flags) }
            dest.writeInt(increaseBy)
            writeInt(if (isAnyPurchaseSuccess) 1 else 0)
            writeInt(if (resumeRequestTriggered) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoMoreBucketsDialogArgs> = Creator()
    }

    class Creator : Parcelable.Creator<NoMoreBucketsDialogArgs> {
        override fun createFromParcel(source: Parcel): NoMoreBucketsDialogArgs {
            // Any nonzero int reads back as true, so the written 1 and 0 round-trip to true and
            // false.
            return NoMoreBucketsDialogArgs(
                currentGameInfo = CurrentGameInfoParceler.create(source),
                increaseBy = source.readInt(),
                isAnyPurchaseSuccess = source.readInt() != 0,
                resumeRequestTriggered = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<NoMoreBucketsDialogArgs?> {
            return arrayOfNulls(size = size)
        }
    }
}
