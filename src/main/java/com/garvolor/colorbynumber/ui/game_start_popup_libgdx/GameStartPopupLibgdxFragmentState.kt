/*
 * Carries the game start popup's arguments and its progress flags as a Parcelable value, so it can
 * be written into a Bundle or Parcel. IImageArg is an interface and SavedState is nullable, so the
 * TypeParceler annotations send them through ImageArgParceler and SavedStateParceler. The last
 * four fields change only through copyInner, which returns a new instance and leaves the other
 * fields as they were.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import com.garvolor.colorbynumber.data.model.ImageArgParceler
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.SavedStateParceler

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.SavedState

@Parcelize
@TypeParceler<IImageArg, ImageArgParceler>()
@TypeParceler<SavedState?, SavedStateParceler>()
data class GameStartPopupLibgdxFragmentState(
    override val imageArg: IImageArg,
    override val isRewardAdShown: Boolean,
    override val tabsSource: TabsSource,
    override val gameSource: GameSource,
    override val isRestart: Boolean,
    override val gameStartInterstitialPlacement: GameStartInterstitialPlacement,
    override val isAwaitDifficultySelection: Boolean = false,
    override val isNoConnectionOpened: Boolean = false,
    override val isSomethingWentWrongOpened: Boolean = false,
    override val savedState: SavedState? = null,
) :
    Parcelable,
    IGameStartPopupLibgdxFragmentState {
    // All four arguments are required, so a caller must pass the current value to keep a field.
    // For example, passing savedState = null clears any state that was saved earlier.
    override fun copyInner(
        savedState: SavedState?,
        isAwaitDifficultySelection: Boolean,
        isNoConnectionOpened: Boolean,
        isSomethingWentWrongOpened: Boolean,
    ): GameStartPopupLibgdxFragmentState {
        return this.copy(
            isAwaitDifficultySelection = isAwaitDifficultySelection,
            isNoConnectionOpened = isNoConnectionOpened,
            isSomethingWentWrongOpened = isSomethingWentWrongOpened,
            savedState = savedState,
        )
    }
}
