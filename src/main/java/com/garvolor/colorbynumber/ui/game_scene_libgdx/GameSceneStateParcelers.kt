package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.recommendation.RecommendationsParceler
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionAutoColor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorLongPressed
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import kotlinx.parcelize.Parceler

// The game scene state's parcelers for the values the app has none for (GameSceneLibgdxFragmentState
// writes and reads its fields with them, by position).

/** Writes a hints-used count as its int. */
object HintsUsedCountSerializer : Parceler<HintsUsedCount> {
    override fun create(parcel: Parcel) = HintsUsedCount(parcel.readInt())
    override fun HintsUsedCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a buckets-used count as its int. */
object BucketsUsedCountSerializer : Parceler<BucketsUsedCount> {
    override fun create(parcel: Parcel) = BucketsUsedCount(parcel.readInt())
    override fun BucketsUsedCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a colour-changed count as its int. */
object ColorChangedCountSerializer : Parceler<ColorChangedCount> {
    override fun create(parcel: Parcel) = ColorChangedCount(parcel.readInt())
    override fun ColorChangedCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a long-tap count as its int. */
object LongTapCountSerializer : Parceler<LongTapCount> {
    override fun create(parcel: Parcel) = LongTapCount(parcel.readInt())
    override fun LongTapCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a mis-tap count as its int. */
object MisTapCountSerializer : Parceler<MisTapCount> {
    override fun create(parcel: Parcel) = MisTapCount(parcel.readInt())
    override fun MisTapCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a zoom count as its int. */
object ZoomCountSerializer : Parceler<ZoomCount> {
    override fun create(parcel: Parcel) = ZoomCount(parcel.readInt())
    override fun ZoomCount.write(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}

/** Writes a nullable colouring mode: 0 none, 1 classic (then whether the brush may be offered), 2 brush. */
object GameColoringModeSerializer : Parceler<GameColoringMode?> {
    override fun create(parcel: Parcel): GameColoringMode? = when (parcel.readInt()) {
        1 -> GameColoringMode.Classic(parcel.readInt() != 0)
        2 -> GameColoringMode.Brush
        else -> null
    }

    override fun GameColoringMode?.write(parcel: Parcel, flags: Int) = when (this) {
        null -> parcel.writeInt(0)
        is GameColoringMode.Classic -> {
            parcel.writeInt(1)
            parcel.writeInt(if (isBrushAvailable) 1 else 0)
        }
        GameColoringMode.Brush -> parcel.writeInt(2)
    }
}

/** Writes a nullable recommendations as a presence flag and their parcel. */
object RecommendationsSerializer : Parceler<Recommendations?> {
    override fun create(parcel: Parcel): Recommendations? =
        if (parcel.readInt() == 0) null else RecommendationsParceler.create(parcel)

    override fun Recommendations?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            with(RecommendationsParceler) { write(parcel, flags) }
        }
    }
}

/** Writes the palette's selection as its kind, then the colour index (and the auto jump) it holds. */
object PaletteActionSerializer : Parceler<PaletteAction> {
    override fun create(parcel: Parcel): PaletteAction = when (parcel.readInt()) {
        1 -> PaletteActionColorSelected(ColorIndex(parcel.readInt()))
        2 -> PaletteActionColorLongPressed(ColorIndex(parcel.readInt()))
        3 -> PaletteActionAutoColor(ColorIndex(parcel.readInt()), parcel.readInt() != 0)
        4 -> PaletteActionEraser
        5 -> PaletteActionPicker
        else -> PaletteActionNone
    }

    override fun PaletteAction.write(parcel: Parcel, flags: Int) {
        when (this) {
            is PaletteActionColorSelected -> {
                parcel.writeInt(1)
                parcel.writeInt(colorIndex.value)
            }
            is PaletteActionColorLongPressed -> {
                parcel.writeInt(2)
                parcel.writeInt(colorIndex.value)
            }
            is PaletteActionAutoColor -> {
                parcel.writeInt(3)
                parcel.writeInt(colorIndex.value)
                parcel.writeInt(if (isAutoJump) 1 else 0)
            }
            PaletteActionEraser -> parcel.writeInt(4)
            PaletteActionPicker -> parcel.writeInt(5)
            PaletteActionNone -> parcel.writeInt(0)
        }
    }
}
