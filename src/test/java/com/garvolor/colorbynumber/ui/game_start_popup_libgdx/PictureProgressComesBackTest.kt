/*
 * Runs the popup's game start against the real app scope twice for one picture, to show that a
 * saved colouring step is restored. A local content server is started per test instance and its
 * hosts are published as system properties; the After hook closes it and clears them. start drives
 * one binding through preload, waits for Loaded, then prepares and waits for Ready. It then takes
 * the GameData that the holder hands over. Between the two runs, the first picture shape is saved
 * as coloured in the image repository and the first binding is cancelled.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * A picture left with a shape coloured comes back as it was left: the app's game start (its
 * binding, loader and image repository, as the start popup uses them) prepares the picture in
 * progress with its saved colouring step: that shape shows its colour, the others stay gray, and
 * the game starts at one shape coloured.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureProgressComesBackTest {
    /**
     * Property initializers run in declaration order, so the server must be declared before
     * picture, whose asset URL reads server.cdnUrl(). JUnit builds a new instance per test, so
     * each test gets its own server.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        // Both properties are cleared so later tests do not see hosts of a server that is already
        // closed.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * The rect is passed through unchanged; this test checks only colours and counts.
     */
    private val picture = ImageArg(
        ImageItem(
            ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        ),
        Rect(1, 2, 30, 40),
    )

    /** The game start for [picture] to its end: its ready state and the game data it hands over. */
    private fun start(binding: IGameStartPopupLibgdxBinding, holder: GameDataHolder): Pair<GameStartState.Ready, GameData> {
        // preload only starts the load; the binding's progress is then read from stateFlow.
        binding.preload(picture)
        // first suspends until a Loaded state is emitted, or returns at once if the current value
        // already is one; withTimeout turns a 10 s wait into a TimeoutCancellationException.
        val loaded = awaitIdling { withTimeout(10_000) { binding.stateFlow.first { it is GameStartState.Loaded } } } as GameStartState.Loaded
        // The saved image from the Loaded state is passed back in, so prepare works from the
        // stored record and its colouring steps.
        binding.prepare(loaded.savedImage, SvgDifficulty.DEFAULT)
        val ready = awaitIdling { withTimeout(10_000) { binding.stateFlow.first { it is GameStartState.Ready } } } as GameStartState.Ready
        // receive must call back before it returns: data is read on the next line, and an unset
        // lateinit throws UninitializedPropertyAccessException.
        lateinit var data: GameData
        holder.receive { data = it }
        return ready to data
    }

    @Test
    fun aPictureLeftInProgressComesBackWithItsColouredShape() {
        val app = RuntimeEnvironment.getApplication() as App
        // Waits until app initialization is done before anything else is taken from the scope.
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        val images = app.appScope.getInstance(IImageRepository::class.java)
        val holder = app.appScope.getInstance(GameDataHolder::class.java)
        // Creates the stored record for picture 1001 so the first preload has a picture to load
        // and a place to save steps.
        awaitIdling { images.setupNewImage(ImageId(1001), null, null, null, false, ImageType.OIL, emptyList(), null, false, emptyList()) }

        // the first game: nothing coloured; one shape is coloured and saved as the scene saves it
        val first = app.appScope.getInstance(IGameStartPopupLibgdxBinding::class.java)
        // The first run is expected to find no shapes coloured.
        val (fresh, data) = start(first, holder)
        assertEquals(ColoredShapes(0), fresh.coloredShapes)
        // The first shape in paintShapesToPaint is the one saved as coloured, with its own target
        // colour.
        val shape = data.shapeDrawingImage.paintShapesToPaint.first()
        // Saved through the repository with the shape's id and target colour, as a classic
        // colouring step.
        awaitIdling { images.saveColoringStep(ImageId(1001), shape.shapeId.value, shape.targetColor.value, ImageColoringStepSource.Classic) }
        // The first binding is cancelled before the second run, and the second run takes a binding
        // from the scope again.
        first.cancel()

        // the picture opened again
        val (back, again) = start(app.appScope.getInstance(IGameStartPopupLibgdxBinding::class.java), holder)
        // One saved step gives one coloured shape in the restored Ready state.
        assertEquals(ColoredShapes(1), back.coloredShapes)
        val colours = again.shapeDrawingImage.paintShapesCurrentColors
        // The saved shape's current colour equals its target colour.
        assertEquals(shape.targetColor, colours.getColor(shape.shapeId))
        // drop(1) skips the saved shape, which assumes it is again first in the list. Every other
        // shape's current colour must differ from its target, meaning it stays unpainted.
        again.shapeDrawingImage.paintShapesToPaint.drop(1).forEach { assertNotEquals(it.targetColor, colours.getColor(it.shapeId)) }
    }
}
