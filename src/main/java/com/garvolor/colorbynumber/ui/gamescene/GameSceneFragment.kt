/*
 * Drives the painting screen by wiring a GL surface view, a horizontal colour palette, hint
 * animations and four ad banner frames to LiveData published by GameSceneViewModel. onViewCreated
 * removes any earlier observers from each LiveData and observes it again with the current view
 * lifecycle owner, so the retained instance binds each new view without duplicate callbacks.
 * Touches and transform changes from the surface view flow back into the view model and its
 * renderer host, while view model state flows forward into visibility, palette lists, banners and
 * animations. The intro popup runs once per fragment instance, tracked by introPlayed, which
 * survives view recreation because the instance is retained.
 */
package com.garvolor.colorbynumber.ui.gamescene

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.ads.banner.core.placement.AdBannerAlignment
import com.garvolor.ads.banner.core.placement.AdBannerPosition
import com.garvolor.ads.banner.core.placement.BannerHandle
import ads.view.BannerHost
import com.garvolor.ads.common.internal.util.view.pulse
import app.ui.setVisible
import com.garvolor.ads.common.internal.util.view.show
import com.garvolor.ads.common.internal.util.view.smoothScrollToPosition
import com.garvolor.ads.common.internal.util.view.wiggle
import com.garvolor.colorbynumber.domain.ads.banner.BannerAlignment
import com.garvolor.colorbynumber.domain.ads.banner.BannerPosition
import app.info.model.Screen
import app.shape.layout.ShapeStatus
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CutoutTopView
import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.ui.clicks
import com.garvolor.colorbynumber.ui.gamescene.animation.PaletteItemAnimator
import com.garvolor.colorbynumber.ui.gamescene.rendering.GameSceneGLSurfaceView
import com.garvolor.extensions.gone
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Implements the surface view's touch and destroy-view callbacks and the base fragment's screen
 * lifecycle hooks, and forwards most of them to the view model.
 */
class GameSceneFragment : BaseFragment(),
    GameSceneGLSurfaceView.TouchListener,
    GameSceneGLSurfaceView.DestroyViewListener,
    BaseFragment.ScreenLifecycleListener {

    /**
     * Banner currently placed in one of the four banner frames; it is closed before a new one is
     * created and when the view is destroyed, so this field holds at most one open banner.
     */
    private var bannerHandle: BannerHandle? = null

    /**
     * Intro animation set started from the preview observer; kept so onPause can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Coroutine running the pinch hint; cancelled before a new one is launched, so this field
     * never drives two loops at once.
     */
    private var pinchHintJob: Job? = null

    /**
     * Set once the intro popup has started; because the instance is retained it stays true across
     * view recreation, which makes onViewCreated hide the preview image and makes the preview
     * observer skip the animation.
     */
    private var introPlayed = false

    /**
     * Its isFilled flag decides whether the finishAll button is shown.
     */
    @Inject lateinit var buildConfig: ShapeStatus
    /**
     * Creates the banner that is placed into the chosen banner frame.
     */
    @Inject lateinit var bannerManager: BannerHost

    init {
        // Keeps this instance, and with it introPlayed, bannerHandle and the other fields, across
        // configuration changes; only the view is rebuilt.
        retainInstance = true
    }

    @Inject override lateinit var viewModel: GameSceneViewModel

    override fun getLayoutRes(): Int = R.layout.fragment_gamescene

    /**
     * A tap on the surface reaches the view model as raw x and y coordinates.
     */
    override fun onTap(x: Float, y: Float) {
        viewModel.scrollBy(x, y)
    }

    override fun onTouchDown(x: Float, y: Float) {
        viewModel.resetZoom()
    }

    override fun onTouchUp() {
        viewModel.onTouchUp()
    }

    /**
     * Called by the surface view through DestroyViewListener; it shows the overlay view and
     * dismisses any dialog the view model holds.
     */
    override fun onDestroyView2() {
        val overlay = requireView().findViewById<View>(R.id.overlay)

        overlay.show()

        viewModel.dismissDialog()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Detaches all three listeners from the surface view so it no longer calls into this fragment
     * once the view is gone, closes the banner, and lets the view model react before the base
     * class tears the view down.
     */
    override fun onDestroyView() {
        view?.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView)?.setScaleTranslateListener(null)
        view?.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView)?.setTouchListener(null)
        view?.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView)?.setDestroyViewListener(null)
        bannerHandle?.close()
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    /**
     * The view model is paused before the intro set is cancelled; with no set the safe call does
     * nothing.
     */
    override fun onPause() {
        viewModel.onPause()
        animatorSet?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Binds every view to the view model. Each LiveData block follows one pattern: removeObservers
     * first, because the retained fragment may have observed it with an earlier view lifecycle
     * owner, then observe with the current owner; most observers return early on a null value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewLifecycleOwner = viewLifecycleOwner
        // Scope tied to the view lifecycle, used later by transform callbacks so their work stops
        // with the view.
        val composeScope = viewLifecycleOwner.lifecycleScope

        // On a recreated view the intro has already run, so the preview image is hidden at once
        // instead of waiting for the popup.
        if (introPlayed) {
            view.findViewById<ImageView>(R.id.gameScenePreview).visibility = View.GONE
        }

        // Visibility of the find-shape counter follows isVisible on every emission, while its text
        // changes only when a message is present, so a null message keeps the previous text.
        with(viewModel.messageState) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe

                view.findViewById<TextView>(R.id.findShapeActionsCount).setVisible(it.isVisible)

                it.message?.let {
                    view.findViewById<TextView>(R.id.findShapeActionsCount).setText(it)
                }
            }
        }

        // The fill counter label follows the same rule: visibility on every emission, text only
        // when a message is present.
        with(viewModel.notificationState) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe

                view.findViewById<TextView>(R.id.fillWithColorActionsCount).setVisible(it.isVisible)

                it.message?.let {
                    view.findViewById<TextView>(R.id.fillWithColorActionsCount).setText(it)
                }
            }
        }

        // The gProgress group's visibility is set from each non-null isInteractive value.
        with(viewModel.isInteractive) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe

                view.findViewById<Group>(R.id.gProgress).setVisible(it)
            }
        }

        view.findViewById<BouncingImageView>(R.id.gameSceneBack).clicks {
            onBackPressed()
        }

        // The current drawable is applied at once; the observer then sets the image only when a
        // value differs from lastDrawable, so the redelivery of the same value when the owner
        // starts does not set it twice.
        with(viewModel.previewDrawable) {
            removeObservers(viewLifecycleOwner)

            var lastDrawable: Any? = null

            value?.let {
                lastDrawable = it
                // The value is cast to Drawable, so a value of any other type throws
                // ClassCastException here and in the observer.
                view.findViewById<ImageView>(R.id.gameScenePreview).setImageDrawable(it as Drawable)
            }

            observe(viewLifecycleOwner) {
                if (lastDrawable != it) {
                    lastDrawable = it
                    it?.let {
                        view.findViewById<ImageView>(R.id.gameScenePreview).setImageDrawable(it as Drawable)
                    }
                }
            }
        }

        // Waits for the preview target frame to be laid out, because the popup and preview
        // animators read measured sizes of the banners, palette and target that are zero before
        // layout.
        view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).doOnLayout {
            with(viewModel.isPreviewVisible) {
                removeObservers(viewLifecycleOwner)

                observe(viewLifecycleOwner) {
                    it ?: return@observe

                    if (it) {
                        if (!introPlayed) {
                            // A top banner frame of zero height adds no offset; otherwise the
                            // cutout height is added, so a 50 px banner under a 24 px cutout gives
                            // a start offset of 74 px.
                            val bannerTopHeight = if (view.findViewById<FrameLayout>(R.id.bannerTop).measuredHeight == 0) {
                                0
                            } else {
                                view.findViewById<FrameLayout>(R.id.bannerTop).measuredHeight + view.findViewById<CutoutTopView>(R.id.cutoutTop).measuredHeight
                            }

                            // The popup animator gets the space used by the left and top banners
                            // as its start deltas, and the right banner width and the bottom
                            // banner plus palette height as its end deltas.
                            val animation = view.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView).animateStartPopup(
                                    startXDelta = view.findViewById<FrameLayout>(R.id.bannerLeft).measuredWidth,
                                    startYDelta = bannerTopHeight,
                                    endXDelta = view.findViewById<FrameLayout>(R.id.bannerRight).measuredWidth,
                                    endYDelta = view.findViewById<FrameLayout>(R.id.bannerBottom).measuredHeight + view.findViewById<RecyclerView>(R.id.palette).measuredHeight)

                            val transform = createPreviewAnimator(view)

                            // Both animators run together for 500 ms; the set is stored so onPause
                            // can cancel it.
                            animatorSet = AnimatorSet()
                                    .apply {
                                        playTogether(animation, transform)
                                        duration = 500
                                        start()
                                    }

                            // The overlay update is posted after the animation starts; on later
                            // true values the overlay update is the only thing that happens.
                            scheduleOverlayUpdate()

                            introPlayed = true
                        } else {
                            scheduleOverlayUpdate()
                        }
                    }
                }
            }
        }

        // A value of -1 fades the tap hints out. Any other value is a palette position: if that
        // item is not fully visible the palette scrolls first and the hint appears once scrolling
        // goes idle, otherwise the hint appears at once.
        with(viewModel.progress) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) { position ->
                position ?: return@observe

                if (position == -1) {
                    fadeOutHints()
                } else {
                    if (view.findViewById<RecyclerView>(R.id.palette).let {
                        with(it.layoutManager as LinearLayoutManager) {
                            // True when the position lies before the first or after the last
                            // completely visible item: with items 3 to 7 fully visible, position 9
                            // needs a scroll and 5 does not. If no item is fully visible both
                            // calls return -1, so any position of 0 or more scrolls.
                            findFirstCompletelyVisibleItemPosition() > position || findLastCompletelyVisibleItemPosition() < position
                        }
                    }) {
                        // One-shot listener that removes itself at the first idle state, so it
                        // shows the hint for this position only once.
                        view.findViewById<RecyclerView>(R.id.palette).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    showTapHintAt(position)
                                    recyclerView.removeOnScrollListener(this)
                                }
                            }
                        })
                        view.findViewById<RecyclerView>(R.id.palette).smoothScrollToPosition(position, 70f)
                    } else {
                        showTapHintAt(position)
                    }
                }
            }
        }

        // When busy, the wing, letter and letterText views are shown, placed past the right edge
        // of the game layout, and handed to two coroutines that share one flag; when not busy the
        // three views are moved right by slideWingIn.
        with(viewModel.isBusy) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe


                if (it) {
                    view.findViewById<ImageView>(R.id.wing)?.let { wing ->
                        view.findViewById<ConstraintLayout>(R.id.gameScene)?.let { game ->
                            view.findViewById<ImageView>(R.id.letter)?.let { letter ->
                                view.findViewById<TextView>(R.id.letterText)?.let { letterText ->
                                    val fLetterMarginVertical = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)

                                    wing.show()

                                    // Pivot at the wing's right edge and vertical middle, so a
                                    // rotation turns it around its right side.
                                    wing.pivotX = wing.measuredWidth.toFloat()
                                    wing.pivotY = wing.measuredHeight / 2f
                                    wing.rotation = 0f
                                    // Puts the wing's left edge on the game layout's right edge: a
                                    // 1080 px layout with wing.left at 900 gives a translationX of
                                    // 180.
                                    wing.translationX = game.measuredWidth - wing.left.toFloat()

                                    letter.show()

                                    letter.translationX = 0f
                                    // The letter is shifted by the wing's offset, not its own, so
                                    // both move as one unit.
                                    letter.translationX = game.measuredWidth - wing.left.toFloat()

                                    letterText.show()

                                    letterText.translationX = 0f
                                    letterText.translationX = game.measuredWidth - wing.left.toFloat()

                                    // One mutable holder shared by both coroutines, so a change
                                    // made by one is seen by the other.
                                    val active = Ref.BooleanRef()
                                    active.element = true

                                    // Both launches use the view lifecycle scope, so they are
                                    // cancelled when the view is destroyed.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        wingCountdown(this@GameSceneFragment, letterText = letterText, active = active)
                                    }

                                    viewLifecycleOwner.lifecycleScope.launch {
                                        wingReveal(this@GameSceneFragment, wing = wing, letter = letter, letterText = letterText, active = active, fLetterMarginVertical = fLetterMarginVertical)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    slideWingIn()
                }
            }
        }

        // Sets the view model's palette view as renderer, registers this fragment for destroy-view
        // and touch callbacks, forwards each scale and translate change to the renderer host, and
        // finally binds the surface to that host.
        with(view.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView)) {
            setGameSceneRenderer(viewModel.paletteView)
            setDestroyViewListener(this@GameSceneFragment)

            val rendererHost = viewModel.rendererHost

            setScaleTranslateListener(object : GameSceneGLSurfaceView.ScaleTranslateListener {
                override fun onTransformChanged(scale: Float, tx: Float, ty: Float, outlineColor: FloatArray) {
                    rendererHost.onTransformChanged(scale, tx, ty, outlineColor)

                    // lifecycleScope dispatches on the main thread, so the reset button changes
                    // run there whichever thread reports the transform.
                    composeScope.launch {
                        // The reset button is only offered while the picture is zoomed or moved
                        if (scale == 1f && tx == 0f && ty == 0f) {
                            view.findViewById<BouncingImageView>(R.id.resetView)?.let { resetView ->
                                if (resetView.tag != ResetState.HIDDEN) {
                                    resetView.isClickable = false
                                    resetView.isFocusable = false
                                    resetView.tag = ResetState.HIDDEN

                                    setResetViewAlpha(0f)
                                }
                            }
                        } else {
                            view.findViewById<BouncingImageView>(R.id.resetView)?.let { resetView ->
                                if (resetView.tag != ResetState.VISIBLE) {
                                    resetView.isClickable = true
                                    resetView.isFocusable = true
                                    resetView.tag = ResetState.VISIBLE

                                    setResetViewAlpha(1f)
                                }
                            }
                        }
                    }
                }
            })

            setTouchListener(this@GameSceneFragment)

            rendererHost.bindSurface(view.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView))
        }

        with(view.findViewById<RecyclerView>(R.id.palette)) {
            // Horizontal and not reversed, which the edge and middle calculations below rely on.
            layoutManager = LinearLayoutManager(view.findViewById<RecyclerView>(R.id.palette).context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PaletteAdapter(clickListener = { viewModel.selectColor(it) }, onViewAttachedToWindow = {
                // Brings the neighbouring item into view when this one sits at an edge of the palette
                view.findViewById<RecyclerView>(R.id.palette)?.let { recyclerView ->
                    val itemWidth = it.itemView.measuredWidth
                    // Item width minus palette width, negative for items narrower than the
                    // palette, so -itemOffset is the palette width less one item: a 1000 px
                    // palette with 100 px items gives 900.
                    val itemOffset = itemWidth - view.findViewById<RecyclerView>(R.id.palette).measuredWidth
                    val itemX = it.itemView.x

                    // An item whose x lies within one item width of the left edge pulls the
                    // previous position into view, clamped at 0.
                    if (itemX < itemWidth) {
                        val prev = with(it.adapterPosition - 1) {
                            if (this < 0) {
                                0
                            } else {
                                this
                            }
                        }
                        recyclerView.smoothScrollToPosition(prev, 250f)
                    }

                    // An item whose right edge passes -itemOffset pulls the next position into
                    // view, clamped at the last index; with the numbers above, an item at x 850
                    // ends at 950, beyond 900, and triggers it.
                    if (itemX + itemWidth > -itemOffset) {
                        val next = with(it.adapterPosition + 1) {
                            val itemCount = recyclerView.adapter?.itemCount ?: 0

                            if (this > itemCount - 1) {
                                itemCount - 1
                            } else {
                                this
                            }
                        }
                        recyclerView.smoothScrollToPosition(next, 250f)
                    }
                }
            })
            // Custom animator for palette item changes.
            itemAnimator = PaletteItemAnimator()

            view.findViewById<RecyclerView>(R.id.palette).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reports the first item that reaches the middle of the palette
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                        // Starts at the first visible item and steps right until an item's right
                        // edge reaches the palette's middle: with a 1000 px palette and 100 px
                        // items at x -40, 60, 160 and so on, the item at x 460 is the first whose
                        // right edge, 560, reaches 500.
                        var firstVisiblePosition = it.findFirstVisibleItemPosition()
                        val midPosition = recyclerView.width / 2f

                        while (true) {
                            // A position with no laid-out view ends the listener without reporting
                            // anything.
                            val firstVisibleView = it.findViewByPosition(firstVisiblePosition) ?: return

                            if (firstVisibleView.x + firstVisibleView.width >= midPosition) {
                                break
                            } else {
                                firstVisiblePosition++
                            }
                        }

                        viewModel.onPaletteScrolled(firstVisiblePosition)
                    }
                }
            })
            // Only notifies the view model and returns false, so the RecyclerView still handles
            // the touch and scrolls.
            setOnTouchListener { _, _ ->
                viewModel.onPaletteTouched()
                false
            }
        }

        // Uses the same duplicate check as the preview drawable; lists go to submitList, and the
        // cast relies on the PaletteAdapter set above.
        with(viewModel.paletteItems) {
            removeObservers(viewLifecycleOwner)

            var lastPalette: Any? = null

            value?.let { items ->
                lastPalette = items

                view.findViewById<RecyclerView>(R.id.palette).let { palette ->
                    (palette.adapter as PaletteAdapter).submitList(items)
                }
            }

            observe(viewLifecycleOwner) {
                if (lastPalette != it) {
                    lastPalette = it

                    it?.let { items ->
                        view.findViewById<RecyclerView>(R.id.palette).let { palette ->
                            (palette.adapter as PaletteAdapter).submitList(items)
                        }
                    }
                }
            }
        }

        // The fillWithColor button calls clearCanvas on the view model.
        view.findViewById<BouncingImageView>(R.id.fillWithColor).clicks {
            viewModel.clearCanvas()
        }

        // The findShape button calls showTutorial on the view model.
        view.findViewById<BouncingImageView>(R.id.findShape).clicks {
            viewModel.showTutorial()
        }

        // A true value disables the back button and animates the surface back to its reset view; a
        // false value changes nothing, so the back button is not enabled again here.
        with(viewModel.isPaintEnabled) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe

                if (it) {
                    view.findViewById<BouncingImageView>(R.id.gameSceneBack).isEnabled = false
                    view.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView).resetViewAnimated()
                }
            }
        }

        // The reset button animates the surface itself, while a click on the letter goes through
        // the view model's resetView.
        view.findViewById<BouncingImageView>(R.id.resetView).clicks {
            view.findViewById<GameSceneGLSurfaceView>(R.id.surfaceView).resetViewAnimated()
        }

        view.findViewById<ImageView>(R.id.letter).setOnClickListener {
            viewModel.resetView()
        }

        // finishAll is shown only when isFilled is false; its click calls the view model's
        // hideBanner.
        if (!buildConfig.isFilled) {
            view.findViewById<Button>(R.id.finishAll).show()

            view.findViewById<Button>(R.id.finishAll).setOnClickListener {
                viewModel.hideBanner()
            }
        }

        // True fades the five pinch hint views in over 500 ms and starts the pinch hint coroutine;
        // false fades the same views to zero alpha over 500 ms, and all five must exist for either
        // branch to run.
        with(viewModel.isGridVisible) {
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner) {
                it ?: return@observe

                if (it) {
                    view.findViewById<ImageView>(R.id.arrowUp)?.let { arrowUp ->
                        view.findViewById<ImageView>(R.id.arrowDown)?.let { arrowDown ->
                            view.findViewById<ImageView>(R.id.pinchHand)?.let { pinchHand ->
                                view.findViewById<TextView>(R.id.pinchPopupText)?.let { pinchPopupText ->
                                    view.findViewById<ImageView>(R.id.pinchPopup)?.let { pinchPopup ->
                                        val arrowDistance = resources.getDimensionPixelOffset(R.dimen.gamescene_pinch_hint_arrow_distance).toFloat()
                                        // The spread step is one third and the bring-together step
                                        // two thirds of the arrow distance, so a 90 px dimension
                                        // gives 30 and 60 px.
                                        val spreadDistance = 0.33333334f * arrowDistance
                                        val bringTogetherDistance = arrowDistance * 0.6666667f

                                        arrowUp.show()

                                        arrowUp
                                                .animate()
                                                .alpha(1f)
                                                .setDuration(500L)
                                                .start()

                                        arrowDown.show()

                                        arrowDown
                                                .animate()
                                                .alpha(1f)
                                                .setDuration(500L)
                                                .start()

                                        pinchHand.show()

                                        pinchHand
                                                .animate()
                                                .alpha(1f)
                                                .setDuration(500L)
                                                .start()

                                        pinchPopupText.show()

                                        pinchPopupText
                                                .animate()
                                                .alpha(1f)
                                                .setDuration(500L)
                                                .start()

                                        pinchPopup.show()

                                        pinchPopup
                                                .animate()
                                                .alpha(1f)
                                                .setDuration(500L)
                                                .start()

                                        // Cancelling the previous job first keeps a single pinch
                                        // loop when the grid becomes visible again.
                                        pinchHintJob?.cancel()
                                        pinchHintJob = viewLifecycleOwner.lifecycleScope.launch {
                                            pinchHint(this@GameSceneFragment, spreadDistance, bringTogetherDistance)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    view.findViewById<ImageView>(R.id.arrowUp)?.let { arrowUp ->
                        view.findViewById<ImageView>(R.id.arrowDown)?.let { arrowDown ->
                            view.findViewById<ImageView>(R.id.pinchHand)?.let { pinchHand ->
                                view.findViewById<TextView>(R.id.pinchPopupText)?.let { pinchPopupText ->
                                    view.findViewById<ImageView>(R.id.pinchPopup)?.let { pinchPopup ->
                                        arrowUp
                                                .animate()
                                                .alpha(0f)
                                                .setDuration(500L)
                                                .start()

                                        arrowDown
                                                .animate()
                                                .alpha(0f)
                                                .setDuration(500L)
                                                .start()

                                        pinchHand
                                                .animate()
                                                .alpha(0f)
                                                .setDuration(500L)
                                                .start()

                                        pinchPopupText
                                                .animate()
                                                .alpha(0f)
                                                .setDuration(500L)
                                                .start()

                                        pinchPopup
                                                .animate()
                                                .alpha(0f)
                                                .setDuration(500L)
                                                .start()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Local so it can reach the view. With position and alignment both set, it maps the domain
        // enums to the banner library's, hides all four frames, shows only the chosen one and
        // replaces any open banner with one created in that frame under the name GameScreen; if
        // either is null it only hides the four frames, leaving bannerHandle as it is.
        fun updateBannerPlacement(bannerPosition: BannerPosition?, bannerAlignment: BannerAlignment?) {
            if (bannerPosition != null && bannerAlignment != null) {
                val bannerPositionToBannerController = when (bannerPosition) {
                    BannerPosition.TOP -> AdBannerPosition.TOP
                    BannerPosition.BOTTOM -> AdBannerPosition.BOTTOM
                    BannerPosition.LEFT -> AdBannerPosition.LEFT
                    BannerPosition.RIGHT -> AdBannerPosition.RIGHT
                }

                val bannerAlignmentToBannerController = when (bannerAlignment) {
                    BannerAlignment.INNER -> AdBannerAlignment.INNER
                    BannerAlignment.OUTER -> AdBannerAlignment.OUTER
                    BannerAlignment.CENTER -> AdBannerAlignment.CENTER
                }

                val bannerPlacementView = when (bannerPosition) {
                    BannerPosition.TOP -> view.findViewById<FrameLayout>(R.id.bannerTop)
                    BannerPosition.BOTTOM -> view.findViewById<FrameLayout>(R.id.bannerBottom)
                    BannerPosition.LEFT -> view.findViewById<FrameLayout>(R.id.bannerLeft)
                    BannerPosition.RIGHT -> view.findViewById<FrameLayout>(R.id.bannerRight)
                }

                view.findViewById<FrameLayout>(R.id.bannerTop).gone()
                view.findViewById<FrameLayout>(R.id.bannerLeft).gone()
                view.findViewById<FrameLayout>(R.id.bannerBottom).gone()
                view.findViewById<FrameLayout>(R.id.bannerRight).gone()

                bannerPlacementView.show()

                // Closing first keeps at most one banner open through bannerHandle when position
                // or alignment changes.
                bannerHandle?.close()
                bannerHandle = bannerManager.createBanner(bannerPositionToBannerController, bannerAlignmentToBannerController, bannerPlacementView, "GameScreen")
            } else {
                view.findViewById<FrameLayout>(R.id.bannerTop).gone()
                view.findViewById<FrameLayout>(R.id.bannerLeft).gone()
                view.findViewById<FrameLayout>(R.id.bannerBottom).gone()
                view.findViewById<FrameLayout>(R.id.bannerRight).gone()
            }
        }

        // Position and alignment are observed separately, and each change re-runs placement with
        // the other's current value, so a banner is created only once both are set. The
        // lastBannerPosition check stops the redelivered value from creating the same banner
        // again, and a change to null is recorded without touching the frames.
        with(viewModel.bannerPosition) {
            removeObservers(viewLifecycleOwner)

            var lastBannerPosition: Any? = null

            value?.let {
                lastBannerPosition = it

                updateBannerPlacement(it, viewModel.bannerState.value)

            }

            observe(viewLifecycleOwner) {
                if (lastBannerPosition != it) {
                    lastBannerPosition = it

                    it?.let {
                        updateBannerPlacement(it, viewModel.bannerState.value)
                    }
                }
            }
        }

        // Mirrors the position block: a new alignment re-runs placement with the current position,
        // a repeated value is skipped, and null is only recorded.
        with(viewModel.bannerState) {
            removeObservers(viewLifecycleOwner)

            var lastBannerState: Any? = null

            value?.let {
                lastBannerState = it

                updateBannerPlacement(viewModel.bannerPosition.value, it)
            }

            observe(viewLifecycleOwner) {
                if (lastBannerState != it) {
                    lastBannerState = it

                    it?.let {
                        updateBannerPlacement(viewModel.bannerPosition.value, it)
                    }
                }
            }
        }

        with(viewModel.isProcessing) {
            removeObservers(viewLifecycleOwner)

            // isProcessing changes are handled by a GameSceneFragmentObserver that holds this
            // fragment.
            observe(viewLifecycleOwner, GameSceneFragmentObserver(this@GameSceneFragment))
        }
    }

    // Moves and scales the preview from its own bounds onto the target frame while fading it out
    private fun createPreviewAnimator(view: View): ValueAnimator = with(view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).measuredWidth / view.findViewById<ImageView>(R.id.gameScenePreview).measuredWidth.toFloat()) {
        // The receiver is target width over preview width, the value "scale" animates from up to
        // 1; a target of 300 px and a preview of 600 px give 0.5. A zero preview width makes the
        // ratio infinite or NaN, and the fallback then hides the preview at once.
        if (isFinite()) {
            // Vertical offset that centres the preview on the target: half the height difference
            // minus how far the preview already sits below the target. A target 400 px high at y 0
            // and a preview 600 px high at y 100 give -100 - 100 = -200.
            val yDelta = (view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).measuredHeight - view.findViewById<ImageView>(R.id.gameScenePreview).measuredHeight) / 2f -
                    (view.findViewById<ImageView>(R.id.gameScenePreview).y - view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).y)

            // Horizontal offset computed the same way from widths and x positions.
            val xDelta = (view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).measuredWidth - view.findViewById<ImageView>(R.id.gameScenePreview).measuredWidth) / 2f -
                    (view.findViewById<ImageView>(R.id.gameScenePreview).x - view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).x)

            ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofFloat("scale", this, 1f),
                    PropertyValuesHolder.ofFloat("transitionY", 0f, yDelta),
                    PropertyValuesHolder.ofFloat("transitionX", 0f, xDelta),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                    .apply {
                        // The deceleration factor is preview height over target height times 1.13,
                        // so heights of 600 and 400 give 1.695.
                        interpolator = DecelerateInterpolator((view.findViewById<ImageView>(R.id.gameScenePreview).measuredHeight / view.findViewById<FrameLayout>(R.id.gameScenePreviewTarget).measuredHeight.toFloat()) * 1.13f)
                        // The update and end listeners both get the view, the start scale and the
                        // two offsets computed here.
                        addUpdateListener(PreviewTransformListener(view = view, scale = this@with, yDelta = yDelta, xDelta = xDelta))
                        addListener(PreviewResetListener(view = view, scale = this@with, yDelta = yDelta, xDelta = xDelta))
                    }
        } else {
            // The fallback has no target or listeners; it gives the AnimatorSet a second animator
            // to play beside the popup.
            ValueAnimator.ofFloat(1f, 0f).apply {
                view.findViewById<ImageView>(R.id.gameScenePreview).alpha = 0f
            }
        }
    }

    private fun scheduleOverlayUpdate() {
        // Posting defers HideOverlayRunnable until the overlay's queued work runs; with no view
        // nothing is posted.
        view?.findViewById<View>(R.id.overlay)?.post(HideOverlayRunnable(this))
    }

    /**
     * Cancels any running animation on the tap hint, the popup background and the popup text, then
     * fades each to zero alpha over 300 ms after the given delay; if any of the three views is
     * missing, none of them fades.
     */
    private fun fadeOutHints(delay: Long = 0L) {
        view?.findViewById<ImageView>(R.id.tapHint)?.let { tapHint ->
            view?.findViewById<ImageView>(R.id.hintPopupBack)?.let { tapPopupBack ->
                view?.findViewById<TextView>(R.id.hintPopup)?.let { tapPopupText ->
                    with(tapHint.animate()) {
                        cancel()

                        alpha(0f)

                        duration = 300
                        startDelay = delay

                        start()
                    }

                    with(tapPopupBack.animate()) {
                        cancel()

                        alpha(0f)

                        duration = 300
                        startDelay = delay

                        start()
                    }

                    with(tapPopupText.animate()) {
                        cancel()

                        alpha(0f)

                        duration = 300
                        startDelay = delay

                        start()
                    }
                }
            }
        }
    }

    /**
     * The palette item at the position must be laid out; when findViewByPosition returns null the
     * whole hint is skipped. Otherwise the popup is centred and pulsed, and the hand is rotated,
     * moved to the item's left edge, faded in and wiggled.
     */
    private fun showTapHintAt(change: Int) {
        view?.findViewById<RecyclerView>(R.id.palette)?.let { palette ->
            view?.findViewById<ImageView>(R.id.tapHint)?.let { tapHint ->
                val itemView = palette.layoutManager?.findViewByPosition(change)
                        ?: return@let

                tapHint.animate().cancel()

                view?.findViewById<ImageView>(R.id.hintPopupBack)?.let { tapPopupBack ->
                    view?.findViewById<TextView>(R.id.hintPopup)?.let { tapPopupText ->
                        tapPopupBack.animate().cancel()
                        tapPopupText.animate().cancel()

                        ((palette.measuredWidth - tapPopupBack.measuredWidth) / 2).let {
                            tapPopupBack.translationX = it.toFloat()
                            tapPopupText.translationX = it.toFloat()
                        }

                        tapPopupBack.pulse(0L, 4f, 100f)
                        tapPopupText.pulse(0L, 4f, 100f)
                    }
                }

                with(itemView.left) {
                    tapHint.rotation = 20f
                    // Pivot at the hand's right edge and vertical middle, so the 20 degree tilt
                    // and the wiggle turn around that point.
                    tapHint.pivotX = tapHint.width.toFloat()
                    tapHint.pivotY = tapHint.height.toFloat() / 2
                    tapHint.translationX = toFloat()

                    ObjectAnimator.ofFloat(tapHint, View.ALPHA, 1f).apply {
                        duration = 300
                        startDelay = 0
                        start()
                    }

                    tapHint.wiggle(this@GameSceneFragment, 20f, 500L, 6, DelayedFragmentCallback(this@GameSceneFragment, tapHint))
                }
            }
        }
    }

    /**
     * Moves wing, letter and letterText right by the distance from the wing's current x to the
     * game layout's right edge, accelerating over 500 ms; all three use the wing's x so they stay
     * aligned.
     */
    private fun slideWingIn() {
        view?.findViewById<ImageView>(R.id.wing)?.let { wing ->
            view?.findViewById<ConstraintLayout>(R.id.gameScene)?.let { game ->
                view?.findViewById<ImageView>(R.id.letter)?.let { letter ->
                    view?.findViewById<TextView>(R.id.letterText)?.let { letterText ->
                        wing.animate().translationXBy(game.measuredWidth - wing.x).setInterpolator(AccelerateInterpolator()).setDuration(500L).start()
                        letter.animate().translationXBy(game.measuredWidth - wing.x).setInterpolator(AccelerateInterpolator()).setDuration(500L).start()
                        letterText.animate().translationXBy(game.measuredWidth - wing.x).setInterpolator(AccelerateInterpolator()).setDuration(500L).start()
                    }
                }
            }
        }
    }

    /**
     * Posting to the reset view and then launching in the view lifecycle scope starts the fade
     * only after the view's queued work, and never once that lifecycle is destroyed; a
     * ViewPropertyAnimator starts on its own, so no start call is needed.
     */
    fun setResetViewAlpha(alpha: Float) {
        view?.findViewById<BouncingImageView>(R.id.resetView)?.let {
            val resetView = it
            // Captured now, while the view exists, because the posted block runs later.
            val viewLifecycleOwner = viewLifecycleOwner

            it.post {
                viewLifecycleOwner.lifecycleScope.launch {
                    val animator = resetView.animate()
                    animator.alpha(alpha)
                    animator.duration = 300
                }
            }
        }
    }

    // Moves the view back and forth between its place and the given offset until cancelled
    fun slideView(view: View, deltaX: Float, deltaY: Float, callback: (Animator) -> Unit) {
        // Reverse mode with infinite repeats makes each 500 ms leg go out and back until
        // cancelled; the animator is stored in the view's tag before it starts, and the same
        // callback is handed to an end listener and to an update listener.
        ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, deltaX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, deltaY))
                .apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 500L
                    interpolator = AccelerateInterpolator()

                    addListener(AnimatorEndListener(callback))
                    addUpdateListener(ToggleAnimatorListener(callback))
                }.also {
                    view.tag = it
                    it.start()
                }
    }

    /**
     * Tells the base fragment which screen this fragment stands for.
     */
    override fun getSource() = Screen.GAME

    @Parcelize data class Args(val restored: Boolean,
                               val gameId: String,
                               val imageId: Long,
                               val timeGoesToBackground: Long?,
                               val startedFromNew: Boolean) : Parcelable

    /**
     * Stored in the reset button's tag to remember whether it was last shown or hidden.
     */
    private enum class ResetState {
        VISIBLE,
        HIDDEN
    }
}
