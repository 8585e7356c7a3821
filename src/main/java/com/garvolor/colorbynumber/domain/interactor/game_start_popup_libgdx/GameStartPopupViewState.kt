package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ColoredShapesParceler
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.DifficultyParceler
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * The hint shown by the game start popup's loader while the picture loads (the loader state's hint
 * item). Its content is not read by any caller in the tree.
 */
interface HintItem

/**
 * What the game start popup's interactor tells its view to draw: the picture's preview (remote url
 * and local path), the loader's hint and whether the loading indicator shows.
 */
sealed class ViewState {
    abstract val previewUrl: ImageUrlPath?
    abstract val localPreviewPath: ImagePath?
    abstract val hintItem: HintItem

    /** The loader at its start: the clicked picture's rect to grow from, and its timer if it has one. */
    data class LoaderViewState(
        override val previewUrl: ImageUrlPath?,
        override val localPreviewPath: ImagePath?,
        val clickedRect: IRect?,
        override val hintItem: HintItem,
        val isLoadingVisible: Boolean,
        val timerDuration: TimeOutSeconds?,
        val startLoadingTime: Timestamp?,
    ) : ViewState()

    /** The loader drawn again without the clicked rect or timer. */
    data class ResetLoaderViewState(
        override val previewUrl: ImageUrlPath?,
        override val localPreviewPath: ImagePath?,
        override val hintItem: HintItem,
        val isAlreadyImageLoaded: Boolean,
    ) : ViewState()

    /** The game data is ready: the view prepares to open the game. */
    data class OpenGameViewState(
        override val previewUrl: ImageUrlPath?,
        override val localPreviewPath: ImagePath?,
        override val hintItem: HintItem,
        val isLoadingVisible: Boolean,
    ) : ViewState()

    /** The difficulty picker is open over the popup. */
    data class DifficultySelectionViewState(
        override val previewUrl: ImageUrlPath?,
        override val localPreviewPath: ImagePath?,
        override val hintItem: HintItem,
        val isLoadingVisible: Boolean,
    ) : ViewState()
}

/**
 * The game start popup's step kept in its saved arguments, from which a recreated popup goes on:
 * waiting for the interstitial's result or opening the game (both with the prepared game's
 * progress and difficulty), or closed.
 */
sealed class SavedState : Parcelable {
    @Parcelize
    @TypeParceler<ColoredShapes, ColoredShapesParceler>()
    @TypeParceler<Difficulty, DifficultyParceler>()
    data class AwaitInterstitialResult(
        val coloredShapes: ColoredShapes,
        val coloredShapesByBrush: ColoredShapes,
        val difficulty: Difficulty,
        val svgDifficulty: SvgDifficulty,
    ) : SavedState()

    @Parcelize
    @TypeParceler<ColoredShapes, ColoredShapesParceler>()
    @TypeParceler<Difficulty, DifficultyParceler>()
    data class AwaitGameOpen(
        val coloredShapes: ColoredShapes,
        val coloredShapesByBrush: ColoredShapes,
        val difficulty: Difficulty,
        val svgDifficulty: SvgDifficulty,
    ) : SavedState()

    @Parcelize
    data object Closed : SavedState()
}

/** Writes a nullable [SavedState] as a parcelable of its own class and reads it back. */
object SavedStateParceler : Parceler<SavedState?> {
    override fun create(parcel: Parcel): SavedState? =
        parcel.readParcelable(SavedState::class.java.classLoader)

    override fun SavedState?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this, flags)
    }
}
