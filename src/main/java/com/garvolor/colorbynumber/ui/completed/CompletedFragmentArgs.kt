/*
 * Carries the completed screen's arguments and turns them into a Parcel and back. writeToParcel
 * and ArgsCreator must handle the same six values in the same order: the image argument through
 * ImageArgParceler, then four enum names, then the nullable gameId.
 */
package com.garvolor.colorbynumber.ui.completed

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentState
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.data.model.ImageArgParceler

data class CompletedFragmentArgs(
    override val imageArg: IImageArg,
    override val source: ScreenSource,
    override val tabsSource: TabsSource,
    override val gameMode: GameMode,
    override val svgDifficulty: SvgDifficulty,
    override val gameId: String? = null,
) : Parcelable, CompletedFragmentState {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(ImageArgParceler) { imageArg.write(dest, flags) }
        // Enums travel as their names, so renaming a constant makes valueOf throw
        // IllegalArgumentException on parcels written before the rename.
        dest.writeString(source.name)
        dest.writeString(tabsSource.name)
        dest.writeString(gameMode.name)
        dest.writeString(svgDifficulty.name)
        dest.writeString(gameId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletedFragmentArgs> = ArgsCreator()
    }
}

private class ArgsCreator : android.os.Parcelable.Creator<CompletedFragmentArgs> {
    override fun createFromParcel(parcel: Parcel) = CompletedFragmentArgs(
        imageArg = ImageArgParceler.create(parcel),
        source = ScreenSource.valueOf(parcel.readString()!!),
        tabsSource = TabsSource.valueOf(parcel.readString()!!),
        gameMode = GameMode.valueOf(parcel.readString()!!),
        svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),
        gameId = parcel.readString(),
    )

    override fun newArray(size: Int): Array<CompletedFragmentArgs?> {
        return arrayOfNulls(size)
    }
}
