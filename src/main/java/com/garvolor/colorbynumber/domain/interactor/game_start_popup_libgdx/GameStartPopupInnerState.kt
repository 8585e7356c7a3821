package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor.LoaderState
import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.BootTime

/** The prepared game the popup opens: the picture's progress, its difficulty and SVG variant. */
data class GameData(
    val coloredShapes: ColoredShapes,
    val coloredShapesByBrush: ColoredShapes,
    val difficulty: Difficulty,
    val svgDifficulty: SvgDifficulty,
)

/** Where the popup's picture stands: loading, loaded, being prepared, ready, failed or cancelled. */
sealed interface ImageLoadingState

/** The loading states that still lead to a game. */
sealed interface ActiveImageLoadingState : ImageLoadingState

data object ImageLoading : ActiveImageLoadingState

data class ImageLoaded(val image: SavedImage, val isNewImage: Boolean) : ActiveImageLoadingState

data class ImageDataPreparing(
    val image: SavedImage,
    val isNewImage: Boolean,
    val svgDifficulty: SvgDifficulty,
) : ActiveImageLoadingState

data class GameDataReady(val gameData: GameData) : ActiveImageLoadingState

data class ImageLoadingFailed(val error: ErrorState) : ImageLoadingState

data object ImageLoadingCancelled : ImageLoadingState

/** The game start interstitial: idle, loading, ready to show, its result awaited (or paused), done or not allowed. */
sealed interface InterstitialState

data object InterstitialIdle : InterstitialState

data object InterstitialLoading : InterstitialState

data object InterstitialAwaitingResult : InterstitialState

data object InterstitialAwaitPaused : InterstitialState

data object InterstitialNotAllowed : InterstitialState

data class InterstitialReady(val showAction: suspend () -> Unit) : InterstitialState

data object InterstitialCompleted : InterstitialState

/**
 * The game start popup interactor's steps from opening to the game (or closing): the loader info,
 * the picture's bounce to the centre, its load, the difficulty choice, the game data, the screen
 * and the interstitial.
 */
sealed interface IInnerState

data object Initial : IInnerState

data class AwaitLoaderInfo(
    val loadStartTime: BootTime,
    val interstitialState: InterstitialState = InterstitialIdle,
    val imageLoadingState: ImageLoadingState = ImageLoading,
) : IInnerState

data class AwaitBounceImageCentered(
    val loadStartTime: BootTime,
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageLoadingState,
) : IInnerState

data class AwaitImageLoaded(
    val loadStartTime: BootTime,
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageLoadingState = ImageLoading,
    val loadedBytes: Bytes? = null,
    val totalBytes: Bytes? = null,
) : IInnerState

data class AwaitDifficultySelection(
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageLoaded,
) : IInnerState

data class AwaitTimerDoneForDifficultySelection(
    val image: SavedImage,
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageLoaded,
) : IInnerState

data class GameDataLoadFailed(
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageLoadingFailed,
) : IInnerState

data class AwaitTimerDonePrepared(
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: GameDataReady,
) : IInnerState

data class AwaitDataLoaded(
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: ImageDataPreparing,
) : IInnerState

data class AwaitScreenToOpenGame(
    val loaderState: LoaderState,
    val interstitialState: InterstitialState,
    val imageLoadingState: GameDataReady,
) : IInnerState

data class AwaitInterstitialResult(val imageLoadingState: GameDataReady) : IInnerState

data class AwaitGameOpen(val imageLoadingState: GameDataReady) : IInnerState

data object Closed : IInnerState
