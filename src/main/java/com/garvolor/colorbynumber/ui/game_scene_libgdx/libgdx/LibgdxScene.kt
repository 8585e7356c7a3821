/*
 * Drives a libGDX scene in on-demand rendering mode and holds back the game actor until four
 * readiness signals (create, resize, layout, game data) are all set. Lifecycle and listener
 * callbacks only record flags or queue work under locks, then request a frame. render() consumes
 * the invalidation, runs the one-time actor setup and any pending resize, then drains queued draw
 * callbacks and game events before acting and drawing the stage. init() must run before create(),
 * and dispose() clears every readiness flag so the cycle can start again.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx


import android.content.Context
import android.os.SystemClock

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.RenderFlags
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.SceneBatch

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.BatchUtils

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture.TextureFilter
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.ScreenUtils
import com.badlogic.gdx.utils.viewport.ScreenViewport

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor

import com.garvolor.logger.Logger

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.BlendPresets

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.render.Disposables


import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEventsListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProvider

import com.garvolor.common.platform.IAppInfoTracker

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.GlDrawEventsListener
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProvider

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider

import com.garvolor.common.ui.UiUtils

/**
 * Registers itself with both event providers in init() and unregisters from them in dispose().
 */
class LibgdxScene @Inject constructor(
    private val context: Context,
    private val appInfoTracker: IAppInfoTracker,
    private val textureProvider: ITextureProvider,
    private val gameSceneActor: GameSceneActor,
    private val screenInfo: ScreenInfo,
    private val gameEventsProvider: IGameEventsProvider,
    private val glDrawEventsProvider: IGlDrawEventsProvider,
    private val simpleFontProvider: ISimpleFontProvider,
    private val renderThreadsPool: RenderThreadsPool,
) : ILibgdxScene, GameEventsListener, GlDrawEventsListener {

    /**
     * Set by init() and cleared by dispose() or by the first resize() after init; nothing else in
     * this class reads it.
     */
    @Volatile
    private var initialized: Boolean = false

    private val backgroundColor: Color = Color()

    /**
     * Set by invalidate() and consumed with compareAndSet in render(), so readiness is checked
     * again at most once per invalidation, however many signals arrive before the next frame.
     */
    private val invalidated: AtomicBoolean = AtomicBoolean(false)
    /**
     * These are the four readiness signals, and render() only sets up and draws the game actor
     * while all of them are true. Outside dispose(), only onLayoutChanged() sets one of them,
     * layoutReady, back to false.
     */
    private val createReady: AtomicBoolean = AtomicBoolean(false)
    private val resizeReady: AtomicBoolean = AtomicBoolean(false)
    private val layoutReady: AtomicBoolean = AtomicBoolean(false)
    private val gameDataReady: AtomicBoolean = AtomicBoolean(false)

    /**
     * These are one-shot work flags: init is queued whenever create reports ready, and resize
     * whenever resize or layout reports ready. render() clears each one only when it runs that
     * work on a fully ready frame, so a request that arrives early waits instead of being lost.
     */
    private val initPending: AtomicBoolean = AtomicBoolean(false)
    private val resizePending: AtomicBoolean = AtomicBoolean(false)

    /**
     * Recomputed only on frames that consume an invalidation; between invalidations it keeps its
     * last value.
     */
    private var readyToRender: Boolean = false

    /**
     * These GL resources are created in create() and released in dispose(). render() copies each
     * into a local and skips drawing while the batch or stage is null.
     */
    private var spriteBatch: SceneBatch? = null
    private var fontBatch: SpriteBatch? = null
    private var shaderProgram: ShaderProgram? = null
    private var stage: Stage? = null

    /**
     * Created lazily in render() on the first ready frame that has debug buttons enabled.
     */
    private var debugFont: BitmapFont? = null

    /**
     * Stored by init() and invoked in create() with a non-null assertion, so create() throws if
     * init() has not run first.
     */
    @Volatile
    private var createCallback: (() -> Unit)? = null

    @Volatile
    private var disposeCallback: (() -> Unit)? = null

    /**
     * Filled from listener threads under a lock on the list itself and drained by render(); items
     * queued while the scene is not ready stay here until a ready frame.
     */
    private val gameEvents: MutableList<GameEvent> = ArrayList()

    private val glDrawCallbacks: MutableList<() -> Unit> = ArrayList()

    /**
     * Start of the current post-input render window; null means input was just seen and the window
     * has not started yet.
     */
    private var lastRequestTime: Long? = null

    override fun create() {
        val start = System.currentTimeMillis()
        Logger.log("LibgdxScene, create")

        // With continuous rendering off, libGDX calls render() only when a frame is requested or
        // input arrives. That is why every state change in this class ends with
        // requestRendering().
        Gdx.graphics!!.isContinuousRendering = false
        val gameBackgroundColor = screenInfo.gameBackgroundColor
        // Unpacks the packed ARGB int into the reused backgroundColor that render() clears with on
        // every frame.
        Color.argb8888ToColor(backgroundColor, gameBackgroundColor)

        val shaderStart: Long = SystemClock.elapsedRealtimeNanos()

        val vertexSource = context.resources.assets.open(
            "shader/default.vert"
        ).bufferedReader()
            .use { it.readText() }
        val fragmentSource = context.resources.assets.open(
            "shader/default_pma.frag"
        ).bufferedReader()
            .use { it.readText() }
        shaderProgram = ShaderProgram(
            vertexSource,
            fragmentSource
        )
        spriteBatch = SceneBatch().also {
            BatchUtils.resetColor(it)
        }
        fontBatch = SpriteBatch()

        // The stage draws through the SceneBatch, so every actor uses the shader and blend preset
        // that render() applies to that batch.
        stage = Stage(
            ScreenViewport(),
            spriteBatch!!
        )

        textureProvider.init()

        gameSceneActor.name = "GameScene"

        Gdx.input.inputProcessor = InputMultiplexer(
            stage
        )

        // Marks create as ready and queues the one-time actor init; the actor is still not added
        // until resize, layout and game data are also ready.
        invalidate(isCreateReady = true)

        createCallback!!.invoke()

        renderThreadsPool.init()

        val end = System.currentTimeMillis()
    }

    /**
     * Unregisters from both providers before releasing GL resources, so no new events or draw
     * callbacks are queued while they are torn down.
     */
    override fun dispose() {
        Logger.log("LibgdxScene, dispose")

        renderThreadsPool.dispose()

        gameSceneActor.dispose()

        gameEventsProvider.removeEventListener(this)
        glDrawEventsProvider.removeEventListener(this)

        Disposables.disposeSafely(spriteBatch)
        Disposables.disposeSafely(fontBatch)
        Disposables.disposeSafely(shaderProgram)
        shaderProgram = null
        Disposables.disposeSafely(stage)
        Disposables.disposeSafely(debugFont)

        textureProvider.dispose()
        simpleFontProvider.dispose()

        // onDispose runs after every resource is released and before both callbacks are nulled.
        disposeCallback?.invoke()

        createCallback = null
        disposeCallback = null

        // Once every flag is cleared, a full create, resize, layout and game-data cycle must
        // repeat before the actor is drawn again.
        createReady.set(false)
        resizeReady.set(false)
        layoutReady.set(false)
        gameDataReady.set(false)
        initPending.set(false)
        resizePending.set(false)
        readyToRender = false
        initialized = false

        debugFont = null
    }

    override fun init(onCreate: () -> Unit, onDispose: () -> Unit) {
        initialized = true
        val time = SystemClock.elapsedRealtimeNanos()

        disposeCallback = onDispose
        createCallback = onCreate

        gameEventsProvider.addEventListener(this)
        glDrawEventsProvider.addEventListener(this)
    }

    override fun onGameDataReady() {
        invalidate(isGameDataReady = true)
    }

    override fun pause() {
        Logger.log("LibgdxScene, pause")
    }

    override fun render() {
        // Swaps the flag atomically; a signal arriving after the swap sets it again and is handled
        // on the next frame.
        val invalidated = invalidated.compareAndSet(true, false)
        if (invalidated) {
            Logger.log("LibgdxScene, render, invalidate")
            // Example: after onLayoutChanged() lowers layoutReady, this is false, readyToRender
            // turns false and frames show only the background. That lasts until onLayoutReady()
            // raises layoutReady and resizePending again.
            val canInit = createReady.get() &&
                    resizeReady.get() &&
                    layoutReady.get() &&
                    gameDataReady.get()

            if (canInit) {
                // Runs once per create(): the actor is added to the stage, then initialised first
                // without arguments and then with the lazily built InitParams.
                if (initPending.compareAndSet(true, false)) {
                    Logger.log("LibgdxScene, render, init")

                    stage?.addActor(gameSceneActor)

                    gameSceneActor.init()

                    gameSceneActor.init(lazyInitParams.value)
                }

                // This comes after the init block, so the first resize reaches an actor that is
                // already added and initialised. The true argument also recentres the camera on
                // the viewport.
                if (resizePending.compareAndSet(true, false)) {
                    Logger.log("LibgdxScene, render, resize")

                    stage?.viewport?.update(
                        Gdx.graphics!!.width,
                        Gdx.graphics!!.height,
                        true
                    )

                    gameSceneActor.resize()
                }

                if (debugFont == null && appInfoTracker.isGameDebugButtonsEnabled()) {
                    debugFont = BitmapFont().also {
                        it.region.texture.setFilter(
                            TextureFilter.Linear,
                            TextureFilter.Linear
                        )

                        val scaleY = screenInfo.dpToPx(10f) / it.lineHeight

                        it.data.scale(
                            scaleY
                        )
                    }
                }

                readyToRender = true
            } else {
                readyToRender = false
            }
        }

        // The clear runs on every frame, ready or not, so an unready scene shows only the game
        // background colour.
        ScreenUtils.clear(backgroundColor)

        val spriteBatch = spriteBatch
        val stage = stage
        val fontBatch = fontBatch
        val debugFont = debugFont
        if (readyToRender && spriteBatch != null && stage != null) {
            // Zeroed before the stage draws, so the debug overlay reports this frame's count.
            spriteBatch.drawCount = 0

            // The batch state is reset and the shader and normal blend preset are reapplied every
            // frame, before anything draws.
            spriteBatch.reset()
            spriteBatch.shader = shaderProgram

            BlendPresets.normal
                .apply(spriteBatch, true)

            val drawCallbacks: List<() -> Unit>
            // Both queues are copied and cleared under their locks, then run outside them.
            // Anything a callback or handler enqueues lands in the emptied list and is handled on
            // the frame that its requestRendering() call schedules.
            synchronized(
                glDrawCallbacks
            ) {
                drawCallbacks = ArrayList(glDrawCallbacks)
                glDrawCallbacks.clear()
            }

            val events: List<GameEvent>
            synchronized(
                gameEvents
            ) {
                events = ArrayList(gameEvents)
                gameEvents.clear()
            }

            // Draw callbacks run before game events, and both run before stage.act(), so actors
            // see this frame's events during their act step.
            drawCallbacks.forEach {
                it.invoke()
            }
            events.forEach {
                gameSceneActor.onEventReceived(it)
            }

            stage.act(
                Gdx.graphics!!.deltaTime
            )
            stage.draw()

            if (appInfoTracker.isGameDebugButtonsEnabled() && fontBatch != null && debugFont != null) {
                val drawCounter = spriteBatch.drawCount
                fontBatch.begin()

                // show fps for render thread
                val fps = Gdx.graphics?.framesPerSecond
                val frameId = Gdx.graphics?.frameId
                val message = "$fps ($drawCounter)" +
                        " (frame: $frameId)"
                val x = 0f
                // The overlay sits at the left edge, offset 45 dp from the game scene's bottom
                // coordinate.
                val y = screenInfo.gameScenePos.bottom + UiUtils.dpToPx(context, 45f)

                debugFont.draw(
                    fontBatch,
                    message,
                    x,
                    y
                )
                fontBatch.end()
            }

            if (!Gdx.graphics!!.isContinuousRendering) {
                // Keep requesting frames for 300 ms after the last pending input, then wait
                if (!RenderFlags.isInputPending) {
                    val lastRequestTime = lastRequestTime
                    // Example: input on frame A resets the time to null. Frame B, with no input,
                    // records its time tB, and requests continue until 300 ms after tB, when the
                    // else branch ends the chain. The time is not cleared there, so later
                    // event-driven frames render once each until input is pending again.
                    if (lastRequestTime == null) {
                        this.lastRequestTime = SystemClock.uptimeMillis()
                        Gdx.graphics?.requestRendering()
                    } else if (SystemClock.uptimeMillis() - lastRequestTime < 300) {
                        Gdx.graphics?.requestRendering()
                    } else {
                        // This shared companion flag becomes true once the request chain stops and
                        // false as soon as pending input is seen.
                        isFirstFrameAfterWaiting = true
                    }
                } else {
                    isFirstFrameAfterWaiting = false

                    lastRequestTime = null
                    Gdx.graphics?.requestRendering()
                }

                // Cleared after every drawn frame, so each batch of input restarts the window only
                // once.
                RenderFlags.isInputPending = false
            }
        }
    }

    override fun resize(width: Int, height: Int) {
        Logger.log("LibgdxScene, resize, width: $width, height: $height")

        // This only records that a size is known. render() later sizes the viewport from
        // Gdx.graphics width and height, not from these arguments.
        invalidate(isResizeReady = true)

        if (initialized) {
            val time = SystemClock.elapsedRealtimeNanos()
            initialized = false
        }
    }

    override fun resume() {
        Logger.log("LibgdxScene, resume")
    }

    /**
     * Called from any thread; the add and the frame request happen under the same lock that
     * render() uses to drain the list.
     */
    override fun onGameEvent(gameEvent: GameEvent) {
        synchronized(
            lock = gameEvents
        ) {
            gameEvents.add(gameEvent)
            Gdx.graphics?.requestRendering()
        }
    }

    override fun onLayoutReady() {
        invalidate(isLayoutReady = true)
    }

    /**
     * Lowering layoutReady stops drawing until onLayoutReady(); it queues no resize by itself.
     */
    override fun onLayoutChanged() {
        invalidate(isLayoutReady = false)
    }

    override fun onGlDrawEvent(callback: () -> Unit) {
        synchronized(
            lock = glDrawCallbacks
        ) {
            glDrawCallbacks.add(callback)
            Gdx.graphics?.requestRendering()
        }
    }

    // A null argument keeps the current state of that flag
    private fun invalidate(
        isCreateReady: Boolean? = null,
        isResizeReady: Boolean? = null,
        isLayoutReady: Boolean? = null,
        isGameDataReady: Boolean? = null,
    ) {
        // Locks on the scene so that signals from different threads update the pending bits and
        // the four flags as one step.
        synchronized(
            lock = this
        ) {
            Logger.log("LibgdxScene, invalidate" +
                    ", isCreateReady: $isCreateReady" +
                    ", isResizeReady: $isResizeReady" +
                    ", isLayoutReady: $isLayoutReady" +
                    ", isGameDataReady: $isGameDataReady"
            )

            // Only true values raise the pending bits, so a false or null never cancels an init or
            // resize that is already queued.
            if (isCreateReady == true) {
                initPending.set(true)
            }

            if (isResizeReady == true || isLayoutReady == true) {
                resizePending.set(true)
            }

            createReady.set(isCreateReady ?: createReady.get())
            resizeReady.set(isResizeReady ?: resizeReady.get())
            layoutReady.set(isLayoutReady ?: layoutReady.get())
            gameDataReady.set(isGameDataReady ?: gameDataReady.get())

            invalidated.set(true)
            Gdx.graphics?.requestRendering()
        }
    }

    /**
     * Static flag shared by all instances; in this class only render() writes it.
     */
    companion object {
        var isFirstFrameAfterWaiting = false
    }

    /**
     * Built on first access during the first init pass in render(), then reused for every later
     * init of this same instance.
     */
    private val lazyInitParams: Lazy<InitParams> = lazy {
        InitParams(this)
    }
}
