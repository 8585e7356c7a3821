/*
 * Checks that the popup's screen state, once a saved step is written into it, survives the same
 * flattening Android applies when a process dies. The state starts as fragment arguments from
 * toBundle, and its parcelable is pulled out under KEY_SCREEN_STATE to seed a SavedStateHandle.
 * That handle backs a SavedStateHandleState, which takes the new step through update. The result
 * is written into a fresh Bundle, flattened to a Parcel, read back and compared. The Robolectric
 * runner supplies working Parcel and Bundle classes on the JVM.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.SavedState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.copy
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.common.mvvm.base.view_model.toBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game start popup's step saved in its arguments (here: opening the game with its progress)
 * comes back after the process is gone, with the picture it was opened for.
 */
@RunWith(RobolectricTestRunner::class)
class GameStartPopupLibgdxFragmentStateTest {

    /**
     * Three asserts together prove a round trip: the step that was added, and two fields (id and
     * rect) that were already in the arguments before it.
     */
    @Test
    fun savedStepSurvivesProcessDeath() {
        val item = ImageItem(
            ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/1001/asset.svg"),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )
        // The next step reads the parcelable back under KEY_SCREEN_STATE, so the test depends on
        // toBundle storing the state under that key.
        val args = GameStartPopupLibgdxFragmentState(
            ImageArg(item, Rect(1, 2, 30, 40)), false, TabsSource.GALLERY, GameSource.GALLERY, false,
            GameStartInterstitialPlacement.LevelStart,
        ).toBundle()
        // The handle is seeded with the same object the fragment arguments carry, so the state
        // holder starts from the popup's initial state and not an empty one.
        val state = SavedStateHandleState<IGameStartPopupLibgdxFragmentState>(
            SavedStateHandle(mapOf(KEY_SCREEN_STATE to args.getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)))
        )
        // Four distinct values (12, 3, 2, HARD) are used, so the equality check on the restored
        // step covers each of its fields.
        val step = SavedState.AwaitGameOpen(ColoredShapes(12), ColoredShapes(3), Difficulty(2), SvgDifficulty.HARD)
        // update swaps in a copy with only savedState changed; the image, rect and flags stay as
        // built above.
        state.update { it.copy(savedState = step) }

        // The Parcel stands in for the process boundary: only what writeToParcel puts into it can
        // come back.
        val parcel = Parcel.obtain()
        // The cast is needed because the holder is typed by the interface and putParcelable needs
        // the concrete Parcelable class; it throws if get() returns any other implementation.
        Bundle().apply { putParcelable(KEY_SCREEN_STATE, state.get() as GameStartPopupLibgdxFragmentState) }.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // readBundle, or the read would start past everything written.
        parcel.setDataPosition(0)
        // The test's class loader lets the Bundle build the app's own classes when its contents
        // are unparcelled.
        val restored = parcel.readBundle(javaClass.classLoader)!!
            .getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        // Recycling is safe here because the restored object was fully read out of the parcel on
        // the line before.
        parcel.recycle()

        // Compared with the step's equals, so all four values must come back unchanged.
        assertEquals(step, restored.savedState)
        assertEquals(ImageId(1001), restored.imageArg.imageItem.imageId)
        assertEquals(Rect(1, 2, 30, 40), restored.imageArg.clickedRect)
    }
}
