/*
 * Seeds two in-progress pictures, each with one colouring step, in the GameDialogsApp database,
 * then routes to the restart question for picture 1001 and confirms it. After the positive button,
 * the test waits until the game start popup tops the backstack and reads the state handed to it
 * under KEY_SCREEN_STATE. It then rereads the rows: 1001 must have lost its steps and flags, while
 * 1002, the control, keeps them.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.navigation.screens.RestartImageDialogScreen
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Restarting a picture in progress: the route opens the question for it; yes clears the picture's
 * colouring (its steps, its in-progress and completed states) and opens its game start again as a
 * restart.
 */
@RunWith(RobolectricTestRunner::class)
class RestartImageDialogTest {

    /**
     * All four badge slots are empty; the badges only fill out the ImageItem below.
     */
    private val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)

    @Test
    fun yesClearsTheProgressAndStartsThePictureAgain() {
        // The game start popup's binding comes from GameDialogsApp.inert and is handed to the app
        // through the map keyed by its interface.
        val binding = GameDialogsApp.inert(IGameStartPopupLibgdxBinding::class.java)
        val running = GameDialogsApp(mapOf(IGameStartPopupLibgdxBinding::class.java to binding))
        val db = running.db
        // Both pictures are seeded the same way, so a clear that reaches beyond 1001 shows up in
        // 1002's rows.
        awaitIdling {
            db.parsedImageDao().insert(picture(1001, inProgress = true))
            db.parsedImageDao().insert(picture(1002, inProgress = true))
            db.coloringStepDao().insert(ColoringStepEntity(1001, 5, 10L, 0xFF0000, ImageColoringStepSource.values().first()))
            db.coloringStepDao().insert(ColoringStepEntity(1002, 6, 11L, 0x00FF00, ImageColoringStepSource.values().first()))
        }
        // Only the id has to match the seeded row 1001; the other fields are fixed values the
        // constructor needs.
        val item = ImageItem(
            ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/1001/asset.svg"), badges = badges,
        )

        val router = running.app.appScope.getInstance(FragmentRouter::class.java)
        // GameSource.COMPLETED is passed in here and checked below to reach the game start state
        // unchanged.
        awaitIdling { router.openRestartImageDialog(ImageArg(item, Rect(1, 2, 30, 40)), TabsSource.GALLERY, GameSource.COMPLETED) }
        fun dialog() = running.shown(RestartImageDialogScreen.KEY.value) as? RestartImageDialog
        // The fragment can be found before its window shows, so the wait is on isShowing.
        idleMainUntil { dialog()?.dialog?.isShowing == true }

        (dialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both checks are needed: the key on top of the backstack and a fragment found under that
        // key, whose arguments are read next.
        idleMainUntil { running.backstack().last() == GameStartPopupScreen.KEY.value && running.shown(GameStartPopupScreen.KEY.value) != null }

        // Bundle.getParcelable(String) is deprecated on newer platform levels; the suppression
        // keeps the one-argument form.
        @Suppress("DEPRECATION")
        val start = running.shown(GameStartPopupScreen.KEY.value)!!.requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        assertEquals(ImageId(1001), start.imageArg.imageItem.imageId)
        // The restart flag separates this opening from a first opening of the same picture.
        assertTrue(start.isRestart)
        assertEquals(GameSource.COMPLETED, start.gameSource)
        // All three rows are read together, once the game start is shown.
        val (steps, restarted, other) = awaitIdling {
            Triple(db.coloringStepDao().get(1001), db.parsedImageDao().get(1001), db.parsedImageDao().get(1002))
        }
        // No steps remain for 1001, where one was seeded.
        assertEquals(emptyList<ColoringStepEntity>(), steps)
        assertFalse(restarted.inProgress)
        assertFalse(restarted.isCompleted)
        // another picture keeps its colouring
        assertEquals(1, awaitIdling { db.coloringStepDao().get(1002) }.size)
        // 1002 was seeded in progress and stays so.
        assertTrue(other.inProgress)
    }

    /**
     * Builds a picture row in which only the id and the in-progress flag vary; fixed values such
     * as Instant.EPOCH keep the rows otherwise identical.
     */
    private fun picture(id: Long, inProgress: Boolean) = ParsedImageEntity(
        id = id, imageType = ImageType.OIL, svgDifficulty = SvgDifficulty.MEDIUM, analyticsGameId = null, randomizeSeed = 0L,
        isValid = true, width = 10, height = 10, created = Instant.EPOCH, inProgress = inProgress, imageMode = ImageMode.FREE,
        shapesCount = 2, isEmbeddedImage = false, isDownloaded = true, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
        previewUrl = null, assetUrl = null, isNeedsToUpdatePreview = false, levelNumber = 0,
    )
}
