/*
 * Shows the end-of-sketch screen: the finished picture is moved to a target rectangle, then
 * painted in over its grayscale version, and a skip button can cut the painting short. The view
 * model drives each step through LiveData. coloredImageData sets the bitmaps, startMovingImage
 * gives the target position, and startPainting enables skip and starts a 2000 ms fade.
 * finishPainting shows the whole picture, disables skip, fades the button out and reports that it
 * is gone. User and animation events go back through actions. The lateinit fields are injected in
 * onScopeCreated and read in onViewCreated, so injection must have happened by then.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Bitmap
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentActions
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.time.Duration2
import toothpick.Scope
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

class SketchColoringWellDoneFragment : BaseFragment() {

    @Inject lateinit var viewModel: ISketchColoringWellDoneFragmentViewModel
    @Inject lateinit var actions: ISketchColoringWellDoneFragmentActions
    @Inject lateinit var imageLoader: IImageLoader
    @Inject lateinit var dateTimeProvider: IDateTimeProvider

    override val nodeName: NodeName = GameStartNode.SKETCH_COLORING_WELL_DONE

    /**
     * The screen's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ISketchColoringWellDoneFragmentViewModel::class.java, ISketchColoringWellDoneFragmentInteractorDi::class.java),
        )
        // Injection comes after every module is installed, so all fields can resolve from this
        // scope.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sketch_coloring_well_done, container, false)

    override fun onDestroyViewInternal() {}

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = Binding(view)

        // Skip stays disabled until startPainting is observed, so it cannot end a painting that
        // has not begun.
        binding.skipButton.isEnabled = false

        // The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed.
        // A recreated view gets a fresh Binding, and LiveData delivers its latest value again.
        viewModel.coloredImageData.observe(viewLifecycleOwner) { loadImage(this, it, binding) }

        viewModel.startMovingImage.observe(viewLifecycleOwner) {
            // Each emission adds a one-shot listener, so the move waits for finalImage's next
            // layout pass and starts from its laid-out position.
            binding.finalImage.addOnLayoutChangeListener(LayoutChangeListener(this, binding, it))
        }

        // All five image views get the same base_image_radius outline, so their corners match.
        binding.grayscaleImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        binding.finalImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        binding.paintImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))
        binding.initialImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))
        binding.initialImageBg.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        viewModel.startPainting.observe(viewLifecycleOwner) {
            // Skip is enabled only once painting has started.
            binding.skipButton.isEnabled = true
            paint(binding)
        }

        // Skip is disabled again once painting finishes, through showStars calling onFinish; the
        // button then fades out, and once gone the screen moves on.
        viewModel.finishPainting.observe(viewLifecycleOwner) {
            // Cancelling stops the fade where it is, and alpha 1 then shows the full picture. A
            // cancelled fade does not run its end action, so onPaintDone(skipped = false) is not
            // reported when the painting is cut short.
            binding.paintImage.animate().cancel()
            binding.paintImage.alpha = 1f
            showStars(binding) {
                binding.skipButton.isEnabled = false
                // The button fades over 200 ms. Only when the fade ends is it removed from layout
                // with GONE and onSkipButtonGone reported.
                binding.skipButton.animate().alpha(0f).setDuration(SKIP_HIDE_DURATION_MS).withEndAction {
                    binding.skipButton.visibility = View.GONE
                    actions.onSkipButtonGone()
                }.start()
            }
        }

        // A click only reports to actions. The views change only when finishPainting is observed.
        binding.skipButton.setOnClickListener {
            actions.onSkipClicked()
        }
    }

    /**
     * Paints the finished picture in over its grayscale one; the painting is done when it is fully
     * shown (the skip button ends it sooner).
     */
    private fun paint(binding: Binding) {
        // Alpha is reset to 0 first, so every call fades in from nothing, even if an earlier fade
        // left the image visible.
        binding.paintImage.alpha = 0f
        // The end action runs only if the fade completes normally, which makes skipped = false
        // accurate here.
        binding.paintImage.animate()
            .alpha(1f)
            .setDuration(PAINT_DURATION_MS)
            .withEndAction { actions.onPaintDone(skipped = false) }
            .start()
    }

    /** The views of fragment_sketch_coloring_well_done the screen uses. */
    private class Binding(view: View) {
        val skipButton: View = view.findViewById(R.id.skip_button)
        val finalImage: ImageView = view.findViewById(R.id.final_image)
        val grayscaleImage: ImageView = view.findViewById(R.id.grayscale_image)
        val paintImage: ImageView = view.findViewById(R.id.paint_image)
        val initialImage: ImageView = view.findViewById(R.id.initial_image)
        val initialImageBg: View = view.findViewById(R.id.initial_image_bg)
    }

    /**
     * onFinish is launched on the view's lifecycleScope, so it runs on the main thread and does
     * not run if the view lifecycle has already ended.
     */
    private fun showStars(binding: Binding, onFinish: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            onFinish()
        }
    }

    /**
     * A one-shot listener: on the first layout change it removes itself, then animates finalImage
     * to the top-left corner of rect.
     */
    private class LayoutChangeListener(
        private val fragment: SketchColoringWellDoneFragment,
        private val binding: Binding,
        private val rect: com.garvolor.colorbynumber.domain.model.Rect
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener is removed before anything else, so later layouts do not start the move
            // again.
            v.removeOnLayoutChangeListener(this)

            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // x and y place the view in its parent's coordinates. For example, a rect with
                // left 40 and top 120 moves the image to x = 40f and y = 120f over the default
                // animation duration.
                binding.finalImage.animate()
                    .x(rect.left.toFloat())
                    .y(rect.top.toFloat())
                    .start()
            }
        }
    }

    companion object {
        private const val PAINT_DURATION_MS = 2000L
        private const val SKIP_HIDE_DURATION_MS = 200L

        /** Clips the view to a rectangle with corners of [radius]. */
        private fun View.roundCorners(radius: Float) {
            // The outline reads width and height whenever it is asked, so it follows the view's
            // current size rather than its size when the provider was set.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            // Without clipToOutline, the outline would shape only shadows, not the drawn content.
            clipToOutline = true
        }

        fun getInstance(
            imageArg: com.garvolor.colorbynumber.domain.model.IImageArg,
            tabsSource: com.garvolor.colorbynumber.domain.model.TabsSource,
            gameSource: com.garvolor.colorbynumber.domain.model.GameSource,
            targetPos: com.garvolor.colorbynumber.domain.model.Rect,
            gameEndRewardBucketCount: Int,
            difficulty: Int,
            playTime: Duration2,
            unlimitedBucketsEnabled: Boolean,
            unlimitedHintsEnabled: Boolean,
            svgDifficulty: com.garvolor.colorbynumber.domain.model.SvgDifficulty,
            recommendations: com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
        ): SketchColoringWellDoneFragment {
            // The state is stored as the fragment's arguments Bundle, so it survives recreation of
            // the fragment.
            return SketchColoringWellDoneFragment().apply {
                arguments = SketchColoringWellDoneFragmentState(
                    imageArg = imageArg,
                    tabsSource = tabsSource,
                    gameSource = gameSource,
                    targetPos = targetPos,
                    gameEndRewardBucketCount = gameEndRewardBucketCount,
                    difficulty = difficulty,
                    playTime = playTime,
                    unlimitedBucketsEnabled = unlimitedBucketsEnabled,
                    unlimitedHintsEnabled = unlimitedHintsEnabled,
                    svgDifficulty = svgDifficulty,
                    recommendations = recommendations
                ).toBundle()
            }
        }

        /**
         * The finished picture is shown as the final and the painted image; onImageLoaded follows
         * at once.
         */
        private fun loadImage(
            fragment: SketchColoringWellDoneFragment,
            bitmap: Bitmap,
            binding: Binding
        ) {
            binding.finalImage.setImageBitmap(bitmap)
            binding.paintImage.setImageBitmap(bitmap)
            fragment.actions.onImageLoaded()
        }
    }
}
