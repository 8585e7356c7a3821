/*
 * Gives game-scene interactor tests a scene state, a picture argument and a dependency scope to
 * build interactors in. SceneState fixes every counter the tests don't vary. HeldState keeps the
 * current state in one field that reads and updates share. GameSceneTestScope opens a fresh child
 * of the app's scope, or of a given parent, and binds that HeldState and the interactor params
 * there. A test builds the scope, takes its interactors from scope, and must call close
 * afterwards.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.ui.core.FragmentLifecycle
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import toothpick.Scope
import toothpick.config.Module

/** The game scene's state as the tests hold it (the scene's own state class stays out of the build). */
data class SceneState(
    override val imageArg: IImageArg,
    override val coloredShapes: ColoredShapes = ColoredShapes(3),
    override val isGameStarted: Boolean = true,
    override val waitingForDialogAnswer: Boolean = false,
    override val isAdShow: Boolean = false,
    override val recommendations: Recommendations? = null,
    override val waitTimeToStartRecommendation: Long = 0,
    override val isContinueColoring: Boolean = false,
    override val closeReason: GameSceneCloseReason? = null,
) : IGameSceneLibgdxFragmentState {
    /**
     * These fixed values sit in the class body, not the constructor, so the generated equals,
     * hashCode and copy ignore them: two states with the same constructor values are equal
     * whatever these hold.
     */
    override val levelNumber = 7
    override val gameSource = GameSource.GALLERY
    override val coloredShapesByBrush = ColoredShapes(0)
    override val difficulty = Difficulty(10)
    override val unlimitedBucketsEnabled = false
    override val unlimitedHintsEnabled = false
    override val svgDifficulty = SvgDifficulty.DEFAULT
    override val hintsUsedCount = HintsUsedCount(1)
    override val bucketsUsedCount = BucketsUsedCount(0)
    override val colorChangedCount = ColorChangedCount(2)
    override val totalPlayTime = Duration(60_000)
    override val longTapCount = LongTapCount(0)
    override val zoomCount = ZoomCount(0)
    override val misTapCount = MisTapCount(0)

    /**
     * Passing imageArg by name makes this call resolve to the data class's generated copy rather
     * than back to this two-argument override, which would call itself without end; every other
     * constructor value is kept.
     */
    override fun copy(isContinueColoring: Boolean, closeReason: GameSceneCloseReason?): IGameSceneLibgdxFragmentState =
        copy(imageArg = imageArg, isContinueColoring = isContinueColoring, closeReason = closeReason)
}

/** A state held in memory, as the scene's saved-state handle would hold it. */
class HeldState(initial: IGameSceneLibgdxFragmentState) : State<IGameSceneLibgdxFragmentState> {
    @Volatile
    var value = initial

    override fun get() = value

    /**
     * The block runs once on the caller's thread, and its result replaces the held state.
     */
    override fun update(block: (IGameSceneLibgdxFragmentState) -> IGameSceneLibgdxFragmentState) {
        value = block(value)
    }
}

/**
 * Builds the image argument for picture id, 1001 unless given, with the asset path made from the
 * id (1005 gives images/1005/asset.svg) and the fixed Rect(1, 2, 30, 40).
 */
fun pictureArg(id: Long = 1001): IImageArg = ImageArg(
    ImageItem(
        ImageId(id), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
        shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
        positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/$id/asset.svg"),
        badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
    ),
    Rect(1, 2, 30, 40),
)

/**
 * The game scene's scope under the app's, with what the scene's fragment binds for its interactors
 * (its state, the interactor params and lifecycle, the single-job launcher); everything else comes
 * from the app's scope (or the [parent] given, e.g. the main activity's, as the game scope's). [extra]
 * binds more in the scene's scope.
 */
class GameSceneTestScope(state: IGameSceneLibgdxFragmentState, parent: Scope? = null, extra: Module.() -> Unit = {}) {
    // SupervisorJob keeps one failing child from cancelling the others; Dispatchers.Main runs on
    // the main looper, which a test must idle for launched work to proceed.
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val state = HeldState(state)
    val scope: Scope

    init {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as App
        // The nanoTime suffix gives each instance a new scope name, so a scope left from an
        // earlier test is not reopened with its bindings; close finds the scope again by this
        // name.
        scope = (parent ?: app.appScope).openSubScope("GameSceneTest_" + System.nanoTime())
        // Inside init the constructor parameter state hides the property, so the HeldState is
        // reached through this and kept in a local for the module below.
        val held = this.state
        // Interactors built here launch into this class's coroutine scope, so close's cancel also
        // stops their work.
        val params = object : IFragmentInteractorParams {
            override val coroutineScope: CoroutineScope = this@GameSceneTestScope.coroutineScope
            override val screenKey: String = "GameSceneLibgdxFragment"
        }
        // Binding State to the HeldState means interactors read and update the same value the test
        // sees through state; the launcher is one instance shared by every interactor taken from
        // this scope.
        scope.installModules(Module().apply {
            bind(State::class.java).toInstance(held)
            bind(IFragmentInteractorParams::class.java).toInstance(params)
            bind(IFragmentLifecycle::class.java).toInstance(FragmentLifecycle(Fragment(), coroutineScope))
            bind(SingleJobCoroutineLauncher::class.java).singleton()
            extra()
        })
    }

    // Coroutines are cancelled before the scope closes, so no launched job goes on using its
    // bindings afterwards.
    fun close() {
        coroutineScope.cancel()
        toothpick.Toothpick.closeScope(scope.name)
    }
}
