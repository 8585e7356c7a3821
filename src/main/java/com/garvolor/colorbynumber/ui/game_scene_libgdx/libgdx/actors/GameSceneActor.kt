/*
 * Builds and runs the root actor of the coloring game scene. It creates two background images and
 * wires the board, booster and button actors to listeners, then adds them as children and keeps
 * them at alpha 0 until the UI is shown. After setup, game events passed to onEventReceived drive
 * the scene: a SceneStateEvent stores the mode flags, configures helpers and lays everything out,
 * and later events are forwarded to the board, boosters, buttons and panel. The flags
 * gameSwitchersVisible and changeNumbersEnabled are shared by resize and the ShowUiEvent fade-in,
 * so the latest SceneStateEvent decides which buttons get placed and faded in. dispose releases
 * the children and helpers and then empties the tree.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.SharedGlDrawProvider
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardInteractionHandler
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterFindActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ColoringModeButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.MusicButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.NumbersVisibleButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ResetBoardButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ShapeBackgroundButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.GoodEyeStruggleDetector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.AnimateBoardToInitialPosEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoardReadyEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterBucketStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterFindPromoEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterFindStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorUnselectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FillColorEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FinishAllMinusOneEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FinishAmountEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameReadyToStartEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.MusicToggleEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NumbersVisibleEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ResetImagePositionEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SceneInitializedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SceneStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SetBoardPositionEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeBackgroundSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShowUiEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShowUncoloredShapeEvent
import com.garvolor.common.platform.IAppInfoTracker

/**
 * Root scene actor injected with its child actors and helpers; it runs their init, resize and
 * dispose and routes game events to them.
 */
class GameSceneActor @Inject constructor(

    private val appInfoTracker: IAppInfoTracker,
    private val textureProvider: ITextureProvider,
    private val audioProvider: IAudioProvider,
    private val screenInfoUi: IScreenInfoUi,
    private val glDispatcher: IGlDispatcher,

    internal val musicButton: MusicButtonActor,
    internal val shapeBackgroundButton: ShapeBackgroundButtonActor,
    internal val shapeBackgroundPanel: ShapeBackgroundPanelActor,
    internal val numbersVisibleButton: NumbersVisibleButtonActor,
    internal val boardGestures: BoardGesturesActor,
    internal val boosterBucket: BoosterBucketActor,
    internal val boosterFind: BoosterFindActor,
    internal val backButton: BackButtonActor,
    internal val coloringModeButton: ColoringModeButtonActor,
    internal val resetBoardButton: ResetBoardButtonActor,

    internal val uiEventsProducer: IUiEventsProducer,
    private val fpsActor: FpsActor,
    private val gameDataProvider: IGameDataProvider,
    private val dynamicFontProvider: DynamicFontProvider,

    private val goodEyeStruggleDetector: GoodEyeStruggleDetector,
    private val paletteAutoSelector: PaletteAutoSelector,
    private val tutorialOrchestrator: TutorialOrchestrator,
    private val boardInteractionHandler: BoardInteractionHandler,
    private val brushGameColoringOrchestrator: BrushGameColoringOrchestrator

) : BaseActor("GameSceneActor"), IBoosterBucket {

    //state
    internal var coloringMode: GameColoringMode? = null
    /**
     * Set from SceneStateEvent. While false, which is also the default before the first such
     * event, resize doesn't position the music and shape background buttons and ShowUiEvent leaves
     * them at alpha 0.
     */
    private var gameSwitchersVisible = false
    /**
     * Together with gameSwitchersVisible, picks the layout branch in resize and decides whether
     * the numbers button fades in; the button is shown as on only when this and isNumbersVisible
     * are both true.
     */
    private var changeNumbersEnabled = false
    /**
     * Written by both SceneStateEvent and NumbersVisibleEvent, so it holds whichever of the two
     * arrived last.
     */
    internal var numbersVisible =  false

    /**
     * Null until init() creates them; the addActor calls and resize use safe calls, so a null
     * background is skipped.
     */
    private var mainBackground: Image? = null
    private var whiteBackground: Image? = null

    /**
     * Sends SceneInitializedEvent before building anything, then creates the backgrounds,
     * initializes each child, registers listeners and click exclusions, and adds the children; the
     * scene and its buttons start at alpha 0, so nothing shows until ShowUiEvent.
     */
    override fun init() {
        uiEventsProducer.sendEvent(SceneInitializedEvent)
        audioProvider.init()

        mainBackground =
            Image(textureProvider.bgMain)
                .apply {
                    // Backgrounds are untouchable, so during hit-testing a tap doesn't stop at the
                    // image.
                    this.touchable = Touchable.disabled
                }
        whiteBackground =
            Image(textureProvider.bgWhite)
                .apply {
                    this.touchable = Touchable.disabled
                    // The white background starts fully transparent; nothing in this class raises
                    // its alpha.
                    this.color.a = 0.0f
                }

        Actor().apply { this.touchable = Touchable.disabled }

        // The board is initialized first, and its drag, click, long-click and zoom callbacks are
        // routed back to this scene through listener objects that hold a reference to it.
        boardGestures.init()
        boardGestures.setOnDragListener(GameSceneClickListener(this, 3))
        boardGestures.setOnClickListener(GameSceneListener(this, 2))
        boardGestures.setOnLongClickListener(GameSceneListener(this, 3))
        boardGestures.setOnZoomListener(GameSceneListener(this, 4))

        // Each booster starts invisible, and only its imageGroup, not the whole booster actor, is
        // passed as a click exclusion.
        boosterBucket.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(boosterBucket.imageGroup)
        boosterBucket.init()

        boosterFind.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(boosterFind.imageGroup)
        boosterFind.init()

        // Each button follows the same steps: init, hide with alpha 0, register as a click
        // exclusion, then attach a click listener bound to this scene; the panel below is
        // registered as an exclusion but gets no listener here.
        musicButton.init()
        musicButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(musicButton)
        musicButton.setOnClickListener(GameSceneClickListener(this, 5))

        shapeBackgroundButton.init()
        shapeBackgroundButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(shapeBackgroundButton)
        shapeBackgroundButton.setOnClickListener(GameSceneClickListener(this, 6))

        boardInteractionHandler.addClickExclusionActor(shapeBackgroundPanel)
        shapeBackgroundPanel.init()

        numbersVisibleButton.init()
        numbersVisibleButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(numbersVisibleButton)
        numbersVisibleButton.setOnClickListener(GameSceneClickListener(this, 7))

        backButton.init()
        backButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(backButton)
        backButton.setOnClickListener(GameSceneClickListener(this, 0))

        coloringModeButton.init()
        coloringModeButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(coloringModeButton)
        coloringModeButton.setOnClickListener(GameSceneClickListener(this, 1))

        resetBoardButton.init()
        resetBoardButton.color.a = 0.0f
        boardInteractionHandler.addClickExclusionActor(resetBoardButton)
        resetBoardButton.setOnClickListener(GameSceneClickListener(this, 2))

        // Children are added in draw order, so later actors draw on top and are hit-tested first.
        // The backgrounds go in first so they sit under the board, and the buttons go in last so
        // they sit above it; the shape background panel goes in after them, so while open it is
        // drawn over them and its items take the taps there (closed, it is not visible and takes none).
        color.a = 0.0f
        mainBackground?.let { addActor(it) }
        whiteBackground?.let { addActor(it) }

        addActor(boardGestures)
        addActor(boosterBucket)
        addActor(boosterFind)

        addActor(musicButton)
        addActor(shapeBackgroundButton)
        addActor(numbersVisibleButton)

        addActor(backButton)
        addActor(coloringModeButton)
        addActor(resetBoardButton)
        addActor(shapeBackgroundPanel)

        // Registers one more scene-bound listener, this time on the interaction handler, after all
        // children are in place.
        boardInteractionHandler.addUpdateListener(GameSceneClickListener(this, 4))

        // The same actors registered as click exclusions, except shapeBackgroundPanel, are handed
        // to the brush orchestrator as its exclude list.
        val excludeFillBrushActors = listOf(
            boosterBucket.imageGroup, boosterFind.imageGroup, musicButton,
            shapeBackgroundButton, numbersVisibleButton, coloringModeButton,
            resetBoardButton, backButton
        )

        brushGameColoringOrchestrator.setColoringBrushExcludeActors(excludeFillBrushActors)

        // The FPS overlay is initialized and added only when logs are enabled; it is added last,
        // so it draws above every other child, the panel included.
        if (appInfoTracker.isLogsEnabled) {
            fpsActor.init()
            addActor(fpsActor)
        }
    }

    /**
     * Overload separate from the no-argument override: it hands the shared GL draw provider and a
     * scene-bound listener to the board.
     */
    fun init(sharedGlDrawProvider: SharedGlDrawProvider) {
        boardGestures.init(
            sharedGlDrawProvider,
            GameSceneListener(this, 0)
        )
    }

    /**
     * Each frame, debug drawing for the whole subtree follows isGameDebugInfoEnabled. debugAll
     * switches it on recursively and setDebug(false, true) switches it off recursively, each only
     * when the current flag differs, so the tree isn't walked every frame. super.act then runs the
     * children's actions, including the 0.2 s fades.
     */
    override fun act(delta: Float) {
        val isDebugEnabledAction = appInfoTracker.isGameDebugInfoEnabled

        if (isDebugEnabledAction) {
            if (!debug) debugAll()
        } else {
            if (debug) setDebug(false, true)
        }

        super.act(delta)
    }

    /**
     * Releases the children and helpers, then clearChildren detaches them; fpsActor is disposed
     * even when logs were off and it was never added.
     */
    override fun dispose() {
        boardGestures.dispose()
        fpsActor.dispose()

        boosterBucket.dispose()
        boosterFind.dispose()
        musicButton.dispose()
        shapeBackgroundButton.dispose()
        shapeBackgroundPanel.dispose()
        numbersVisibleButton.dispose()

        backButton.dispose()
        coloringModeButton.dispose()
        resetBoardButton.dispose()

        tutorialOrchestrator.dispose()

        boardInteractionHandler.dispose()

        audioProvider.dispose()
        dynamicFontProvider.dispose()

        this.clearChildren()
    }

    /**
     * Dispatches each game event to the children and helpers it concerns. SceneStateEvent is the
     * one that sets up mode, flags, helpers and layout.
     */
    fun onEventReceived(event: GameEvent) {
        when (event) {
            is SceneStateEvent -> {
                // The flags are stored first because the button setup below and the resize at the
                // end read them.
                coloringMode = event.gameColoringMode
                changeNumbersEnabled = event.isChangeNumbersEnabled
                numbersVisible = event.isNumbersVisible

                gameSwitchersVisible = event.isGameSwitchersVisible
                // Hidden switch buttons are also made untouchable, so they take no taps while
                // hidden.
                musicButton.apply {
                    isVisible = gameSwitchersVisible
                    touchable = if (gameSwitchersVisible) Touchable.enabled else Touchable.disabled
                }
                shapeBackgroundButton.apply {
                    isVisible = gameSwitchersVisible
                    touchable = if (gameSwitchersVisible) Touchable.enabled else Touchable.disabled
                }
                shapeBackgroundPanel.setAvailableBackgrounds(event.availableBackgrounds)
                // Example: with isNumbersVisible true and isChangeNumbersEnabled false, the button
                // is set to false, while the board below still gets true.
                numbersVisibleButton.setNumbersVisible(event.isNumbersVisible && changeNumbersEnabled)
                dynamicFontProvider.init(event.fontsPaths)
                goodEyeStruggleDetector.init(
                    goodEyeSeconds = event.goodEyeSeconds,
                    rewardsCountForEachHint = event.goodEyeRewardCount
                )
                paletteAutoSelector.init(
                    event.selectedPaletteAction,
                    event.autoSelectColor
                )
                tutorialOrchestrator.init(
                    tutorials = event.tutorials,
                    hasAnyLongTaps = event.hasAnyLongTaps,
                    finishedImagesCount = event.gamesCompletedCount,
                    isImageStartedFromInProgress = event.isImageStartedFromInProgress,
                    longClickTimeout = event.longClickTimeout,
                )
                boardGestures.initParams(
                    longClickTimeout = event.longClickTimeout,
                    gameColoringMode = event.gameColoringMode
                )
                boardGestures.setNumbersVisible(event.isNumbersVisible)

                coloringModeButton.setGameColoringMode(event.gameColoringMode)

                // audioProvider was already initialized with no arguments in init(); here it is
                // initialized again with the event's sound setting.
                audioProvider.init(event.soundsEnabled)
                // resize runs last, so the layout uses the flags and helper state just set.
                resize()
            }

            is BoosterBucketStateEvent -> boosterBucket.updateState(event.state)

            is BoosterFindStateEvent -> boosterFind.updateState(event.state)

            is BoosterFindPromoEvent -> {
                boosterFind.onPromo(event.state)
            }

            is SetBoardPositionEvent -> {
                // The event's rectangle is copied field by field into the CroppedRect the board
                // takes.
                boardGestures.onSetBoardPosition(
                    CroppedRect(
                        left = event.initialPos.left,
                        top = event.initialPos.top,
                        right = event.initialPos.right,
                        bottom = event.initialPos.bottom
                    )
                )
            }

            BoardReadyEvent -> {
                // Once the board reports ready, it is given a further scene-bound listener.
                boardGestures.onSetBoardIsReady(
                    GameSceneListener(this, 1)
                )
            }

            AnimateBoardToInitialPosEvent -> {
                boardGestures.animateBoardToInitialPos()
            }

            is ColorSelectedEvent -> {
                boardGestures.onColorSelected(event)
                // Most board and toggle events also close the shape background panel;
                // ShapeBackgroundSelectedEvent does not, so the panel stays open after a
                // background is picked.
                shapeBackgroundPanel.hidePanel()
            }

            is ColorUnselectedEvent -> {
                boardGestures.onColorUnselected()
                shapeBackgroundPanel.hidePanel()
            }

            ResetImagePositionEvent -> {
                boardGestures.onResetImagePositionBeforeGameFinish()
                shapeBackgroundPanel.hidePanel()
                resetBoardButton.hideWithAnimate()
            }

            is ShowUncoloredShapeEvent -> {
                boardGestures.onShowUncoloredShape(event.magnifierZoomReset)
                shapeBackgroundPanel.hidePanel()
            }

            FillColorEvent -> {
                boardGestures.onFillColor()
                shapeBackgroundPanel.hidePanel()
            }

            ShowUiEvent -> {
                // The scene's own alpha jumps to 1 at once, while the children fade from 0 to 1
                // over 0.2 seconds. The switch buttons fade only if gameSwitchersVisible is true,
                // and the numbers button only if changeNumbersEnabled is true as well, which
                // matches the buttons that resize positions.
                this.color.a = 1.0f

                boosterBucket.addAction(Actions.alpha(1.0f, 0.2f))
                boosterFind.addAction(Actions.alpha(1.0f, 0.2f))
                backButton.addAction(Actions.alpha(1.0f, 0.2f))
                coloringModeButton.addAction(Actions.alpha(1.0f, 0.2f))

                if (gameSwitchersVisible) {
                    musicButton.addAction(Actions.alpha(1.0f, 0.2f))
                    shapeBackgroundButton.addAction(Actions.alpha(1.0f, 0.2f))
                    if (changeNumbersEnabled) {
                        numbersVisibleButton.addAction(Actions.alpha(1.0f, 0.2f))
                    }
                }

                // After a delay equal to the fade length, a runnable bound to this scene runs, so
                // it starts once the fade-in has finished.
                this.addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.run(GameSceneRunnable(this, 0))
                ))
            }

            FinishAllMinusOneEvent -> {
                boardGestures.onFinishAllMinusOne()
            }

            is FinishAmountEvent -> {
                boardGestures.onFinishAmount(event.amount)
            }

            is MusicToggleEvent -> {
                musicButton.setMusicEnabled(event.isEnabled)
                shapeBackgroundPanel.hidePanel()
            }

            is ShapeBackgroundSelectedEvent -> {
                //update global
                gameDataProvider.updateSelectedShapeBackground(event.selectedBackground)

                //update scene
                boardGestures.setSelectedShapeBackground(event.selectedBackground)
                // The shared game data is updated before the board and panel, so the stored choice
                // is in place before the scene shows it.
                shapeBackgroundPanel.setSelectedShapeBackground(event.selectedBackground)
            }

            is NumbersVisibleEvent -> {
                numbersVisible = event.isVisible

                numbersVisibleButton.setNumbersVisible(event.isVisible)
                boardGestures.setNumbersVisible(event.isVisible)
                shapeBackgroundPanel.hidePanel()
            }

            GameReadyToStartEvent -> {
                // The tutorial receives the board actor when the game is ready to start.
                tutorialOrchestrator.onGameReadyToStart(boardGestures)
            }
        }
    }

    /**
     * Lays out every child from screenInfoUi rectangles; checkIsGlThread is called before any
     * bounds change.
     */
    override fun resize() {
        glDispatcher.checkIsGlThread()

        setBounds(this, screenInfoUi.screenPos)
        boardGestures.resize()
        boosterBucket.resize()
        boosterFind.resize()

        // Three cases. With switchers hidden, none of the music, shape background and numbers
        // buttons or the panel is repositioned. With switchers shown and numbers changeable, all
        // are placed at their screenInfoUi rectangles. With switchers shown but numbers not
        // changeable, the numbers button is skipped and the other two are shifted.
        if (gameSwitchersVisible) {
            if (changeNumbersEnabled) {
                setBounds(musicButton, screenInfoUi.soundPos)
                setBounds(shapeBackgroundButton, screenInfoUi.shapeBackgroundPos)
                shapeBackgroundPanel.resize(screenInfoUi.shapeBackgroundPos)

                setBounds(numbersVisibleButton, screenInfoUi.numbersVisiblePos)
            } else {
                val soundPos = screenInfoUi.soundPos
                val fillImagePos = screenInfoUi.shapeBackgroundPos
                val hintPos = screenInfoUi.numbersVisiblePos

                // without the numbers button, the sound button shifts right by half of its width
                val soundLeft = hintPos.width() / 2 + soundPos.left
                // Worked example: with soundPos left 20 and width 80, and numbersVisiblePos width
                // 100, soundLeft is 50 + 20 = 70, so the sound bounds run from 70 to 150 and keep
                // soundPos's top and bottom.
                val soundBounds = soundPos.copy(
                    left = soundLeft,
                    right = soundPos.width() + soundLeft
                )
                setBounds(musicButton, soundBounds)

                // The shape background button starts where the sound button ends and takes
                // soundPos's width, not its own: in the example above it runs from 150 to 230,
                // keeping shapeBackgroundPos's top and bottom.
                val shapeBackgroundBounds = fillImagePos.copy(
                    left = soundBounds.right,
                    right = soundBounds.right + soundPos.width()
                )
                setBounds(shapeBackgroundButton, shapeBackgroundBounds)
                // The panel is resized to the shifted button bounds, not to shapeBackgroundPos, so
                // it lines up with where the button now sits.
                shapeBackgroundPanel.resize(shapeBackgroundBounds)
            }
        }

        backButton.resize()
        coloringModeButton.resize()
        resetBoardButton.resize()

        // The tutorial is resized after the board has been resized, and it is passed the board
        // actor.
        tutorialOrchestrator.resize(boardGestures)

        // Both backgrounds get the same full-screen rectangle as the scene itself.
        mainBackground?.apply { setBounds(this, screenInfoUi.screenPos) }
        whiteBackground?.apply { setBounds(this, screenInfoUi.screenPos) }

        // fpsActor is resized even when logs are off and it was never added.
        fpsActor.resize()
    }

    companion object {
        const val initialZero = 0
    }
}
