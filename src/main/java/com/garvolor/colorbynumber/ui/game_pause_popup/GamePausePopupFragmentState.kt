/*
 * Holds the pause popup's state for one game: the game info, whether the popup opened
 * automatically, the tab and game sources, and three UI flags for the loader, the interstitial and
 * the resume request. Parcelable is implemented by hand, so writeToParcel writes the fields in a
 * fixed order and StateCreator reads them back in exactly that order. Adding, removing or
 * reordering a field means changing both methods together. copyInner lets callers that only see
 * IGamePausePopupFragmentState update the three flags and get a new state back.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentState

data class GamePausePopupFragmentState(
        override val gameInfo: CurrentGameInfo,
        override val isPopupShownAutomatically: Boolean,
        override val tabsSource: TabsSource,
        override val gameSource: GameSource,
        override val isLoaderVisible: Boolean = false,
        override val isInterstitialShowing: Boolean = false,
        override val shouldTriggerResumeRequest: Boolean = true,
) : Parcelable, IGamePausePopupFragmentState {

    /**
     * Replaces only the loader, interstitial and resume flags; game info and sources stay as they
     * were.
     */
    override fun copyInner(
            isLoaderVisible: Boolean,
            isInterstitialShowing: Boolean,
            shouldTriggerResumeRequest: Boolean
    ): GamePausePopupFragmentState {
        return copy(
                isLoaderVisible = isLoaderVisible,
                isInterstitialShowing = isInterstitialShowing,
                shouldTriggerResumeRequest = shouldTriggerResumeRequest
        )
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Game info goes first, so createFromParcel must also read it first through the same
        // parceler.
        CurrentGameInfoParceler.write(gameInfo, dest, flags)
        // Booleans are written as 1 or 0 and read back as "!= 0", so true survives as 1 and false
        // as 0.
        dest.writeInt(if (isPopupShownAutomatically) 1 else 0)
        // Enums are stored by name. On reading, a null string fails the "!!" check and an unknown
        // name makes valueOf throw.
        dest.writeString(tabsSource.name)
        dest.writeString(gameSource.name)
        dest.writeInt(if (isLoaderVisible) 1 else 0)
        dest.writeInt(if (isInterstitialShowing) 1 else 0)
        dest.writeInt(if (shouldTriggerResumeRequest) 1 else 0)
    }

    class StateCreator : Parcelable.Creator<GamePausePopupFragmentState> {
        override fun createFromParcel(source: Parcel) = GamePausePopupFragmentState(
                gameInfo = CurrentGameInfoParceler.create(source),
                isPopupShownAutomatically = source.readInt() != 0,
                tabsSource = TabsSource.valueOf(source.readString()!!),
                gameSource = GameSource.valueOf(source.readString()!!),
                isLoaderVisible = source.readInt() != 0,
                isInterstitialShowing = source.readInt() != 0,
                shouldTriggerResumeRequest = source.readInt() != 0,
        )

        /**
         * Returns an array of the requested size whose slots are all null.
         */
        override fun newArray(size: Int) = arrayOfNulls<GamePausePopupFragmentState?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePausePopupFragmentState> = StateCreator()
    }
}
