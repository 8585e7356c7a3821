/*
 * Runs the colouring screen's view: it binds a libGDX state processor, a horizontal palette list,
 * hint animations, debug fill buttons and a bottom banner to the view model's LiveData, and passes
 * lifecycle events and user actions to the interactor. Fields are injected in onScopeCreated,
 * before onViewCreated reads them. All LiveData observers are registered through one
 * ObservableLiveData. The per-view objects (processor, pinch job, banner listener) are held in a
 * State, which onDestroyViewInternal releases and then replaces. The tap hint and pinch hint run
 * as view animations, started from coroutines tied to the view's lifecycle.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import ads.view.BannerController
import ads.view.BannerHost
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.ObservableLiveData
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.LibgdxStateProcessor
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.oilpainting.databinding.GameSceneLibgdxBinding
import com.garvolor.colorbynumber.ui.core.animateScaleFadeIn
import com.garvolor.colorbynumber.ui.core.cyclicRotateTo
import app.ui.show
import app.ui.smoothScrollTo
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor as IGameSceneLibgdxFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.garvolor.logger.logError as debugV
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.HintsController
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteAdapter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItemAnimator
import com.garvolor.colorbynumber.domain.model.ScreenSource
import toothpick.Scope

/**
 * The colouring scene: the libGDX board with the palette list over it, the get-hints offer, the
 * tap and pinch hints and the finished picture; its view model and interactor live in its scope.
 */
class GameSceneLibgdxFragment : BaseFragment() {

    /**
     * Holds what one view lifetime owns. onDestroyViewInternal closes it and swaps in a fresh
     * instance, so a recreated view never sees the previous view's processor, banner or pinch job.
     */
    class State(
        var pinchJob: Job? = null,
        var libgdxStateProcessor: LibgdxStateProcessor? = null,
        var bannerSession: BannerController.BannerListener2? = null,
    )

    companion object Factory2 {
        /**
         * Builds the fragment with its arguments bundle. Each GameScreenArgs field is copied one
         * to one into GameSceneLibgdxFragmentState, so a fragment rebuilt by the system gets the
         * same game setup from its arguments.
         */
        fun getInstance(gameScreenArgs: GameScreenArgs): GameSceneLibgdxFragment {
            return GameSceneLibgdxFragment().apply {
                arguments = GameSceneLibgdxFragmentState(
                    imageArg = gameScreenArgs.imageArg,
                    tabsSource = gameScreenArgs.tabsSource,
                    gameSource = gameScreenArgs.gameSource,
                    startedFromNew = gameScreenArgs.startedFromNew,
                    coloredShapes = gameScreenArgs.coloredShapes,
                    coloredShapesByBrush = gameScreenArgs.coloredShapesByBrush,
                    difficulty = gameScreenArgs.difficulty,
                    longClickTimeout = gameScreenArgs.longClickTimeout,
                    showCompletedColors = gameScreenArgs.showCompletedColors,
                    displayPaletteShapesCounter = gameScreenArgs.displayPaletteShapesCounter,
                    autoSelectColor = gameScreenArgs.autoSelectColor,
                    unlimitedBucketsEnabled = gameScreenArgs.unlimitedBucketsEnabled,
                    unlimitedHintsEnabled = gameScreenArgs.unlimitedHintsEnabled,
                    svgDifficulty = gameScreenArgs.svgDifficulty,
                    levelNumber = gameScreenArgs.levelNumber,
                ).toBundle()
            }
        }
    }

    @Inject
    lateinit var appInfoTracker: IAppInfoTracker

    @Inject
    lateinit var actions: IGameSceneLibgdxFragmentActions

    @Inject
    lateinit var coreAdsApi: CoreAdsApi

    @Inject
    lateinit var viewModel: IGameSceneLibgdxFragmentViewModel

    @Inject
    lateinit var fragmentLifecycle: IFragmentLifecycle

    @Inject
    lateinit var libgdxStateProcessorProvider: Provider<LibgdxStateProcessor>

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var dispatchers: IDispatchers

    @Inject
    lateinit var bannerHost: BannerHost

    /**
     * The scope node this fragment is registered under is always the game scene node.
     */
    override val nodeName: NodeName
        get() = scene

    private val layoutId = R.layout.fragment_game_scene_libgdx

    val source: ScreenSource
        get() = ScreenSource.GAME
    private val scene = GameStartNode.GAME_SCENE

    private var sessionState = State()

    private val observables = ObservableLiveData()

    /**
     * The scene's view model and interactor (also its actions) are bound in its own scope, then
     * the fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are installed first, ahead of the view model and screen bindings,
        // and all are installed before inject. inject needs every binding in place.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(scope),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGameSceneLibgdxFragmentViewModel::class.java, IGameSceneLibgdxFragmentInteractor::class.java),
        )
        // After this call the lateinit fields can be used. Any code that reads them before
        // onScopeCreated has run throws.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutId, container, false)

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onDestroyInternal() {
        // The interactor hears about destruction only when the activity is recreating for a
        // configuration change. A real finish skips this call.
        if (activity?.isChangingConfigurations == true) {
            actions.onChangingConfigurations()
        }
    }

    override fun onDestroyViewInternal() {
        // Observers are cleared first, so no LiveData update reaches views that are being torn
        // down. The processor and banner are released after that, and the state reset comes last.
        observables.clear()
        sessionState.libgdxStateProcessor?.onDestroyView()
        sessionState.bannerSession?.close()
        sessionState = State()
        actions.onDestroyView()
    }

    // The scene's play time runs while its view is resumed.
    override fun onResume() {
        super.onResume()
        actions.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        actions.onViewPaused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actions.onViewCreated()
        with(GameSceneLibgdxBinding.bind(view)) {
            // The processor is kept in sessionState so that onDestroyViewInternal can call
            // onDestroyView on the same instance.
            libgdxStateProcessorProvider.get().also { processor ->
                sessionState.libgdxStateProcessor = processor
                processor.onViewCreated(viewLifecycleOwner, libgdx, viewModel.bannerHeightForLibgdxProcessor)
                // Only a true value acts. A false value leaves the cover in place.
                observeSyncAndSafeDistinct(viewModel.gameSceneReadyToShow, "readyToShow") { show ->
                    if (!show) return@observeSyncAndSafeDistinct
                    // The scene is shown: the cover over the board fades (the game's start makes the board take taps).
                    fadeOutView(cover)
                }
                // The processor is told each time the game data is ready. The distinct observer
                // may skip repeated equal values.
                observeSyncAndSafeDistinct(viewModel.gameDataReady, "gameDataReady") { processor.onGameDataReady() }
            }

            val paletteAdapter = PaletteAdapter(
                onItemClick = { viewModel.onPaletteItemClick(it) },
            )
            palette.layoutManager = LinearLayoutManager(palette.context, LinearLayoutManager.HORIZONTAL, false)
            palette.adapter = paletteAdapter
            // Palette rows move over 500 ms and are removed over 1000 ms.
            palette.itemAnimator = PaletteItemAnimator(palette).apply {
                moveDuration = 2 * 250L
                removeDuration = 2 * 500L
            }
            palette.addOnScrollListener(PaletteScrollListener(this@GameSceneLibgdxFragment))
            palette.setOnTouchListener(FragmentTouchListener(this@GameSceneLibgdxFragment))
            // The shape counter state is set before submitList, so rows bound for the new list use
            // it. The state is also kept as paletteLastOpenedState, which the debug fill buttons
            // read.
            observeSyncAndSafeDistinct(viewModel.paletteItemsState, "paletteItems") { state ->
                paletteAdapter.shapeCounterState = state.shapeCounterState
                paletteAdapter.submitList(state.items)
                palette.scrollToPosition(state.selectedItemIndex)
                viewModel.paletteLastOpenedState = state
            }
            var actionDebounceJob: Job? = null
            observeSyncAndSafeDistinct(viewModel.paletteItemAction, "paletteAction") {
                val previousActionJob = actionDebounceJob
                // Each palette action starts a job that waits 200 ms, fades the tap hint at once,
                // and then cancels the job started by the action before it.
                actionDebounceJob = fragmentLifecycle.scope.launch(Dispatchers.Main.immediate) {
                    delay(200)
                    fadeOutTapHint(0)
                    previousActionJob?.cancel()
                }
            }

            observeSyncAndSafeDistinct(viewModel.previewData, "previewData") { preview ->
                preview ?: return@observeSyncAndSafeDistinct
                // Runs only for a non-null preview. The preview rectangle is sent after the next
                // layout.
                initPreviewOnReady(this@GameSceneLibgdxFragment)
            }

            observeSafe(viewModel.showHintPosition, "hintPosition") { position ->
                fadeOutTapHint(0)
                position?.let(viewModel::onTapHintDisplayed)
                position ?: return@observeSafe
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1500)
                    showTapHint(position)
                }
            }
            getHints.setOnClickListener { viewModel.onGetHintsClicked() }
            val hintsController = HintsController(
                hints = getHints,
                hintsText = getHintsText,
                hintsTimer = getHintsTimer,
                hintsRippleRing = getHintsRippleRing,
            )
            // Every hints state, repeated ones included, is passed on to the controller, which
            // updates the get-hints button, text, timer and ripple ring.
            observeSyncAndSafe(viewModel.showGetHints, "getHints") { hintsState ->
                hintsController.update(hintsState)
            }

            observeSafe(viewModel.gameIsEnding, "gameEnd") { ending ->
                if (!ending) return@observeSafe
                viewModel.preFinishLevel()
            }
            // The finish-all and fill buttons are shown and wired only when the tracker enables
            // game debug buttons.
            if (appInfoTracker.isGameDebugButtonsEnabled()) {
                finishAll.show()
                finishAll.setOnClickListener { actions.onFinishAll() }
                fillOne.show()
                fillOne.setOnClickListener {
                    // Only while a colour is listed.
                    viewModel.paletteLastOpenedState.run { items.getOrNull(selectedItemIndex) } ?: return@setOnClickListener
                    actions.onFillAmount(1)
                }
                fillTen.show()
                fillTen.setOnClickListener {
                    // The selected item is looked up in the last palette state. An empty list or
                    // an out-of-range index makes the click do nothing.
                    val item = viewModel.paletteLastOpenedState.run { items.getOrNull(selectedItemIndex) } ?: return@setOnClickListener
                    // Fills min(remaining, 10) shapes: 4 left gives 4 fills, 25 left gives 10.
                    actions.onFillAmount(minOf(10, item.shapesCount - item.coloredShapesCount))
                }
            }
            observeSyncAndSafeDistinct(viewModel.coverSurfaceView, "cover") { coverState ->
                targetImage.setImageBitmap(coverState)
                // The finished picture shows; its readiness takes the game to its end.
                showTargetImage()
            }
            observeSafe(viewModel.showPinchHint, "pinchHint") { diff ->
                sessionState.pinchJob?.cancel()
                if (diff != true) return@observeSafe
                sessionState.pinchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(1500)
                    // The arrows move apart by their own size.
                    animatePinch(arrowUp.width.toFloat(), arrowUp.height.toFloat())
                    // This is reached only if the pinch suspension resumes. Cancellation skips it
                    // and leaves the field to the next emission or the state reset.
                    sessionState.pinchJob = null
                }
            }

            // After layout, system gestures are excluded from the full width of the root, from the
            // header's top edge down to the bottom. Swipes there go to the board and the palette.
            root.doOnLayout {
                ViewCompat.setSystemGestureExclusionRects(
                    root,
                    listOf(
                        Rect(
                            0, header.top,
                            root.width, root.height,
                        ),
                    ),
                )
            }
            observeSyncAndSafeDistinct(viewModel.bannerHeight, "banner") {
                // The board's bottom margin follows the banner height in pixels, so the banner
                // area never overlaps the libGDX view.
                libgdx.layoutParams = libgdx.layoutParams.apply {
                    this as ViewGroup.MarginLayoutParams
                    bottomMargin = it
                }
            }
            // The banner view's visibility follows the lock-screen flag.
            observeSyncAndSafeDistinct(viewModel.isLockScreenVisible, "banner") {
                banner.isVisible = it
            }
            // The served banner under the scene, in the activity's banner container; nothing covers it.
            sessionState.bannerSession = bannerHost.createBanner(
                BannerController.BannerPosition.BOTTOM,
                BannerController.BannerAlignment.CENTER,
                requireActivity().findViewById<FrameLayout>(R.id.bannerContainer),
                "GameScreen",
            ).apply { onVisibilityChanged(false) }
        }
    }

    /**
     * Both views are made visible before the interactor is told the target image is ready.
     */
    private fun GameSceneLibgdxBinding.showTargetImage() {
        targetImageBg.show()
        targetImage.show()
        actions.onTargetImageReady()
    }

    private fun GameSceneLibgdxBinding.showTapHint(position: Int) {
        val recycler = palette
        val popup = hintPopupText
        val hint = tapHint
        // Without a layout manager, or when the row at that position is not laid out, no hint is
        // shown.
        val layoutManager = recycler.layoutManager ?: return

        layoutManager.findViewByPosition(position)?.let { view ->

            hint.animate().cancel()
            popup.animate().cancel()
            // Centres the popup across the palette. A 1000 px palette and a 400 px popup give a
            // translationX of 300.
            popup.translationX = (palette.measuredWidth - popup.measuredWidth) / 2f

            animateScaleFadeIn(popup, 4f, 100f)
            val centerX = view.left
            hint.setRotation(20f)
            // The hand pivots on its right edge at half its height, so the rotation swings it
            // around that point. It is then moved to the row's left edge.
            hint.pivotX = hint.width.toFloat()
            hint.pivotY = hint.height.toFloat() / 2
            hint.translationX = centerX.toFloat()

            ObjectAnimator.ofFloat(hint, View.ALPHA, 1f).apply {
                duration = 300L
                startDelay = 0L
            }.start()
            // The hand rocks to 20 degrees over 500 ms with a repeat count of 6. When the update
            // reports a fraction of 1, the tap hint fades out.
            hint.cyclicRotateTo(
                lifecycleOwner = this@GameSceneLibgdxFragment,
                endAngle = 20f,
                duration = 500L,
                repeatCount = 6,
                updateListener = { fraction, angle ->
                    if (fraction == 1f) fadeOutTapHint(0)
                },
            )
        }
    }

    /**
     * Moves the view from its rest position to (endX, endY) and back, 500 ms each way with
     * acceleration, repeating until it is cancelled. The end listener and the update listener are
     * both built from onEnd.
     */
    private fun animateArrow(view: View, endX: Float, endY: Float, onEnd: (Animator) -> Unit) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, endX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, endY),
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
            interpolator = AccelerateInterpolator()
            addListener(AnimatorEndListener(onEnd))
            addUpdateListener(AnimatorUpdateListener(onEnd))
        }
        // Kept on the view so the running animation can be cancelled later.
        view.tag = animator
        animator.start()
    }

    /**
     * Suspends while the two arrows move in opposite directions, each by the given size. With a 40
     * x 40 arrow, the up arrow goes to (-40, -40) and the down arrow to (40, 40). Both arrows
     * share one callback that holds the continuation. Cancelling the coroutine runs
     * PinchCancelListener on this binding.
     */
    private suspend fun GameSceneLibgdxBinding.animatePinch(startX: Float, startY: Float) = suspendCancellableCoroutine<Unit> { cont ->
        val continuationCallback = ContinuationCallback(cont)
        animateArrow(arrowUp, -startX, -startY, continuationCallback)
        animateArrow(arrowDown, startX, startY, continuationCallback)
        cont.invokeOnCancellation(
            PinchCancelListener(this),
        )
    }

    private fun GameSceneLibgdxBinding.initPreviewOnReady(
        fragment: GameSceneLibgdxFragment,
    ) {
        // The preview frame is measured only after layout, when its position and size are known.
        root.doOnLayout {
            val parent = libgdx
            val x = previewFrame.left - parent.left.toFloat()
            // y is measured up from the bottom of the board, so top is larger than bottom. With a
            // board at top 0, 1000 high, and a frame at left 20, top 100, 200 x 200, the rectangle
            // is left 20, top 900, right 220, bottom 700.
            val y = parent.height - (previewFrame.top - parent.top).toFloat()
            val previewRect = RectF(
                left = x,
                top = y,
                right = previewFrame.width + x,
                bottom = y - previewFrame.height,
            )
            actions.onPreviewReady(previewRect)
        }
    }

    // Resumes the continuation only for the first result; later results are only logged.
    private fun <T> initPreviewResumeOnce(continuation: Continuation<T>, resumed: Ref.BooleanRef, result: T) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(result)
            return
        }
        debugV("got image result twice", Logger)
    }

    private fun fadeOutView(coverView: View) {
        // Fades the view out over 500 ms. Its FadeOutListener gets the view when the animation
        // ends.
        coverView.animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(FadeOutListener(coverView))
            .start()
    }

    // Returns -1 when the color is not in the palette.
    private fun findPaletteItemIndex(adapter: PaletteAdapter, colorIndex: Int) = adapter.currentList
        .indexOfFirst { it.colorIndex == ColorIndex(colorIndex) }
        .takeIf { it >= 0 }
        ?: run {
            Logger.run {
                log("palette item not found: $colorIndex")
                nonFatal(Exception("wrong palette item index"))
            }
            -1
        }

    /**
     * Cancels any running fade or show on the hand and the popup, then fades both to transparent
     * over 300 ms after the given delay. All callers here pass 0.
     */
    private fun GameSceneLibgdxBinding.fadeOutTapHint(startDelay: Long) {
        tapHint.animate().cancel()
        tapHint.animate().apply {
            alpha(0f)
            setDuration(300)
            setStartDelay(startDelay)
        }.start()
        hintPopupText.animate().cancel()
        hintPopupText.animate().apply {
            alpha(0f)
            setDuration(300)
            setStartDelay(startDelay)
        }.start()
    }

    private fun scrollToItemIfNeeded(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
    ) {
        val centerX = holder.itemView.x
        val itemWidth = holder.itemView.measuredWidth
        val rvWidth = recyclerView.measuredWidth
        if (centerX < itemWidth) {
            recyclerView.smoothScrollTo(
                (holder.bindingAdapterPosition - 1).coerceAtLeast(0),
                250f,
            )
        }
        if (centerX + itemWidth > rvWidth - itemWidth) {
            recyclerView.smoothScrollTo(
                (holder.bindingAdapterPosition + 1).coerceAtMost((recyclerView.adapter?.itemCount ?: 1) - 1),
                250f,
            )
        }
    }

    /**
     * The three helpers below register through observables, so onDestroyViewInternal removes every
     * observer they add. Each one calls the ObservableLiveData extension of the same name.
     */
    private fun <T : Any> observeSyncAndSafeDistinct(liveData: LiveData<T>, debugName: String, observer: (T) -> Unit) =
        with(observables) { liveData.observeSyncAndSafeDistinct(debugName, observer) }

    private fun <T : Any> observeSyncAndSafe(liveData: LiveData<T>, debugName: String, observer: (T) -> Unit) =
        with(observables) { liveData.observeSyncAndSafe(debugName, observer) }

    private fun <T : Any> observeSafe(liveData: LiveData<T>, debugName: String, observer: (T) -> Unit) =
        with(observables) { liveData.observeSafe(debugName, observer) }
}
