/*
 * Builds one fully set scene state, writes it into a Parcel, rewinds and reads it back through
 * CREATOR. Equality of the two objects and a parcel left with no unread bytes together check that
 * every field is written and read back in the same order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Parcel
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneCloseReason
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.pictureArg
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionAutoColor
import com.garvolor.common.time.Duration
import com.garvolor.common.time.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The colouring scene's state as the system saves and restores it (by position in a parcel): a
 * restored scene has the same picture, progress, counters, palette choice, play time and flags it
 * saved, the ones the continue-colouring and the recommendations read included.
 */
@RunWith(RobolectricTestRunner::class)
class GameSceneStateRestoreTest {

    /**
     * Runs under Robolectric, which supplies the Android Parcel implementation.
     */
    @Test
    fun aSavedSceneStateIsRestoredAsItWas() {
        // Fields take distinct values (3 coloured shapes, 1 by brush, 2 hints, 5 mis-taps), so two
        // fields swapped in the read order would not match.
        val saved = GameSceneLibgdxFragmentState(
            imageArg = pictureArg(1001), levelNumber = 7, tabsSource = TabsSource.values().last(),
            gameSource = GameSource.GALLERY, startedFromNew = false, coloredShapes = ColoredShapes(3),
            coloredShapesByBrush = ColoredShapes(1), difficulty = Difficulty(10), longClickTimeout = Duration(500),
            showCompletedColors = true, displayPaletteShapesCounter = false, autoSelectColor = true,
            unlimitedBucketsEnabled = false, unlimitedHintsEnabled = true, svgDifficulty = SvgDifficulty.DEFAULT,
            timeGoesToBackground = Timestamp(1_700_000_000_000), hintsUsedCount = HintsUsedCount(2),
            targetPos = Rect(1, 2, 30, 40), gameEndRewardBucketCount = BucketsCount(3),
            selectedPaletteAction = PaletteActionAutoColor(ColorIndex(4), isAutoJump = true),
            totalPlayTime = Duration(61_000), isGameStarted = true, misTapCount = MisTapCount(5), zoomCount = ZoomCount(1),
            interstitialInGameIntervalTimeSpent = Duration(9_000), gameColoringMode = GameColoringMode.Classic(true),
            goodEyeRewardCount = 2, waitTimeToStartRecommendation = 1_500, isContinueColoring = true,
            closeReason = GameSceneCloseReason.ContinueColoring,
        )
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        // Reading must start at position 0; after writing, the position sits at the end of the
        // data.
        parcel.setDataPosition(0)

        val restored = GameSceneLibgdxFragmentState.CREATOR.createFromParcel(parcel)

        // Compared with equals, so every field read back must equal the one written.
        assertEquals(saved, restored)
        // Zero bytes left means the read consumed everything the write put in; a field written but
        // never read fails here.
        assertEquals(0, parcel.dataAvail())
        // Recycling returns the parcel to the pool for reuse.
        parcel.recycle()
    }
}
