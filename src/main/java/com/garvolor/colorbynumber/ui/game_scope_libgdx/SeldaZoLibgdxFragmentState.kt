/*
 * Holds the values a game was started with and carries them through a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order with the same encodings.
 * If one side adds, drops or reorders a field without the other, every later read is shifted.
 * Enums travel by name, booleans as 1 or 0, and ColoredShapes as its int value. The image arg,
 * difficulty and duration go through their own parcelers.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.data.model.ImageArgParceler
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentState
import com.garvolor.colorbynumber.domain.model.DifficultyParceler
import com.garvolor.common.time.Duration
import com.garvolor.common.time.DurationParceler

/** The game scope's arguments, kept in its arguments bundle: what the game was started with. */
class SeldaZoLibgdxFragmentState(
    override val imageArg: IImageArg,
    override val levelNumber: Int,
    override val tabsSource: TabsSource,
    override val gameSource: GameSource,
    override val startedFromNew: Boolean,

    override val coloredShapes: ColoredShapes,
    override val coloredShapesByBrush: ColoredShapes,
    override val difficulty: Difficulty,
    override val longClickTimeout: Duration,
    override val showCompletedColors: Boolean,
    override val displayPaletteShapesCounter: Boolean,
    override val autoSelectColor: Boolean,
    override val unlimitedBucketsEnabled: Boolean,
    override val unlimitedHintsEnabled: Boolean,
    override val svgDifficulty: SvgDifficulty,
) : Parcelable, ISeldaZoLibgdxFragmentState {

    /**
     * Returns this object itself, not a copy, so every caller shares one instance; the class's
     * val-only properties keep any holder from reassigning them.
     */
    override fun copyInner() = this

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeldaZoLibgdxFragmentState> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ImageArgParceler writes first, so its create call must also be the first read in
        // createFromParcel.
        with(ImageArgParceler) { imageArg.write(parcel, flags) }
        parcel.writeInt(levelNumber)
        // Enums are written by name, so renaming or removing a TabsSource or GameSource constant
        // makes valueOf throw when such a parcel is read.
        parcel.writeString(tabsSource.name)
        parcel.writeString(gameSource.name)
        // The reader treats any nonzero int as true: 1 gives true, 0 gives false.
        parcel.writeInt(if (startedFromNew) 1 else 0)
        parcel.writeInt(coloredShapes.value)
        parcel.writeInt(coloredShapesByBrush.value)
        with(DifficultyParceler) { difficulty.write(parcel, flags) }
        // DurationParceler.create may return null, and the reader rejects that with !!, so
        // longClickTimeout must always be written as a real value.
        DurationParceler.write(longClickTimeout, parcel, flags)
        parcel.writeInt(if (showCompletedColors) 1 else 0)
        parcel.writeInt(if (displayPaletteShapesCounter) 1 else 0)
        parcel.writeInt(if (autoSelectColor) 1 else 0)
        parcel.writeInt(if (unlimitedBucketsEnabled) 1 else 0)
        parcel.writeInt(if (unlimitedHintsEnabled) 1 else 0)
        parcel.writeString(svgDifficulty.name)
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SeldaZoLibgdxFragmentState> {
        override fun createFromParcel(parcel: Parcel): SeldaZoLibgdxFragmentState {
            // Named arguments here keep fields matched to properties, but parcel reads still run
            // top to bottom, and that order must follow writeToParcel. Any readString()!! or
            // valueOf throws if the reads fall out of step or a name is unknown.
            return SeldaZoLibgdxFragmentState(
                imageArg = ImageArgParceler.create(parcel),
                levelNumber = parcel.readInt(),
                tabsSource = TabsSource.valueOf(parcel.readString()!!),
                gameSource = GameSource.valueOf(parcel.readString()!!),
                startedFromNew = parcel.readInt() != 0,
                coloredShapes = ColoredShapes(parcel.readInt()),
                coloredShapesByBrush = ColoredShapes(parcel.readInt()),
                difficulty = DifficultyParceler.create(parcel),
                longClickTimeout = DurationParceler.create(parcel)!!,
                showCompletedColors = parcel.readInt() != 0,
                displayPaletteShapesCounter = parcel.readInt() != 0,
                autoSelectColor = parcel.readInt() != 0,
                unlimitedBucketsEnabled = parcel.readInt() != 0,
                unlimitedHintsEnabled = parcel.readInt() != 0,
                svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),
                )
        }

        /**
         * Returns an array of nulls of the asked size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SeldaZoLibgdxFragmentState?> {
            return arrayOfNulls(size)
        }

    }
}
