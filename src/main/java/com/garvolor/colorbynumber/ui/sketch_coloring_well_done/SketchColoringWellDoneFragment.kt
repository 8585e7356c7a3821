package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import base.BaseFragment2
import com.garvolor.colorbynumber.oilpainting.R
import databinding.SketchColoringWellDoneBinding
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.time.Duration2
import toothpick.Scope
import viewclick.setScaledClickListener
import viewutils.roundCorners
import welldoneapi.ISketchColoringWellDoneFragmentActions
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

/**
 * Completion screen for sketch coloring. Its arguments come only from getInstance. The skip button
 * is enabled only between startPainting and finishPainting.
 */
class SketchColoringWellDoneFragment : BaseFragment2() {

    @Inject lateinit var viewModel: ISketchColoringWellDoneFragmentViewModel
    @Inject lateinit var actions: ISketchColoringWellDoneFragmentActions
    @Inject lateinit var imageLoader: IImageLoader
    @Inject lateinit var dateTimeProvider: IDateTimeProvider

    override val layoutRes = R.layout.fragment_sketch_coloring_well_done
    override val nodeName: NodeName = GameStartNode.SKETCH_COLORING_WELL_DONE

    override fun inject(scope: Scope) {
        scope.inject(this)
    }

    override fun installModules(scope: Scope) {
        scope.installViewModel(this)
    }

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SketchColoringWellDoneBinding.bind(view)

        // Starts disabled, so skip cannot be pressed before startPainting arrives.
        binding.skipButton.isEnabled = false

        viewModel.coloredImageData.observeSyncAndSafeDistinct("coloredImageData", { loadImage(this, it, binding) })

        // The listener fires on the next layout of finalImage after the target rect arrives. If no
        // layout happens later, the image is never moved.
        viewModel.startMovingImage.observeSyncAndSafeDistinct(
            "startMovingImage",
            { binding.finalImage.addOnLayoutChangeListener(LayoutChangeListener(this, binding, it)) }
        )

        binding.grayscaleImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        binding.finalImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        binding.paintImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))
        binding.initialImage.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))
        binding.initialImageBg.roundCorners(view.resources.getDimension(R.dimen.base_image_radius))

        viewModel.startPainting.observeSyncAndSafeDistinct("startPainting", { binding.skipButton.isEnabled = true })

        // Skip is disabled again once painting finishes, through showStars calling onFinish.
        viewModel.finishPainting.observeSyncAndSafeDistinct(
            "finishPainting",
            { showStars(binding) { binding.skipButton.isEnabled = false } }
        )

        binding.skipButton.setScaledClickListener {
            actions.onSkipButtonClick()
        }
    }

    /**
     * onFinish runs in a coroutine tied to the view lifecycle. If the view is destroyed first, it
     * is cancelled and never touches the binding.
     */
    private fun showStars(binding: SketchColoringWellDoneBinding, onFinish: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            onFinish()
        }
    }

    private class LayoutChangeListener(
        private val fragment: SketchColoringWellDoneFragment,
        private val binding: SketchColoringWellDoneBinding,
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
            // Removed on the first call, so the move starts once even when later layouts occur.
            v.removeOnLayoutChangeListener(this)

            // Uses the view lifecycle scope so no animation is started after the view is gone.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Moves to absolute x/y taken from rect's left and top. rect's right and bottom
                // are not used. For example, left 40 and top 120 give x 40f and y 120f.
                binding.finalImage.animate()
                    .x(rect.left.toFloat())
                    .y(rect.top.toFloat())
                    .start()
            }
        }
    }

    companion object {
        fun getInstance(
            imageArg: com.garvolor.colorbynumber.domain.model.IImageArg,
            tabsSource: com.garvolor.colorbynumber.domain.model.TabsSource,
            gameSource: com.garvolor.colorbynumber.domain.model.GameSource,
            targetPos: com.garvolor.colorbynumber.domain.model.Rect,
            gameEndRewardBucketCount: Int,
            difficulty: Int,
            playTime: Duration2,
            isNewRecord: Boolean,
            isWinStreak: Boolean,
            svgDifficulty: com.garvolor.colorbynumber.domain.model.SvgDifficulty,
            recommendations: com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
        ): SketchColoringWellDoneFragment {
            return SketchColoringWellDoneFragment().apply {
                // All values travel in arguments through toBundle, so they survive recreation of
                // the fragment. The fragment keeps its empty constructor.
                arguments = SketchColoringWellDoneFragmentState(
                    imageArg = imageArg,
                    tabsSource = tabsSource,
                    gameSource = gameSource,
                    targetPos = targetPos,
                    gameEndRewardBucketCount = gameEndRewardBucketCount,
                    difficulty = difficulty,
                    playTime = playTime,
                    isNewRecord = isNewRecord,
                    isWinStreak = isWinStreak,
                    svgDifficulty = svgDifficulty,
                    recommendations = recommendations
                ).toBundle()
            }
        }

        /**
         * onImageLoaded is called right after the load is requested, not from a load-complete
         * callback.
         */
        private fun loadImage(
            fragment: SketchColoringWellDoneFragment,
            appState: ICoreAppStateApi,
            binding: SketchColoringWellDoneBinding
        ) {
            fragment.imageLoader.builder(false) {
                load(appState).into(binding.finalImage)
            }
            fragment.actions.onImageLoaded()
        }
    }
}
