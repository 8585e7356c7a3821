package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import animation.clearAction

import base.BaseFragment2

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.PreviewOptions
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.height
import com.garvolor.colorbynumber.domain.model.inset
import com.garvolor.colorbynumber.domain.model.width
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.logger.Logger

import com.garvolor.common.coroutines.onCancel

import databinding.GameStartPopupLibgdxBinding

import extensions.setScaledClickListener

import gamestart.CloseClickListener
import gamestart.CroppedPreviewRequest
import gamestart.ErrorTransform
import gamestart.ErrorViewState
import gamestart.FinishedViewState
import gamestart.GameStartViewModel
import gamestart.InitialTransform
import gamestart.InitialViewState
import gamestart.LoadingFlowBlock
import gamestart.LoadingTransform
import gamestart.LoadingViewState
import gamestart.PrepareBlock
import gamestart.PreviewBlock
import gamestart.PreviewStartBlock
import gamestart.ProgressAnimatorBlock
import gamestart.ProgressTransform
import gamestart.ProgressViewState
import gamestart.ReadyViewState
import gamestart.ViewState
import gamestart.ViewStateObserver
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref
import kotlin.math.pow

import com.garvolor.common.mvvm.base.scope.NodeName

import popup.GameStartActions
import popup.PreviewResult
import popup.PreviewSuccess

import com.garvolor.colorbynumber.ui.core.GameStartNode

import com.garvolor.common.time.IDateTimeProvider

import toothpick.Scope

import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

class GameStartPopupLibgdxFragment : BaseFragment2() {

    companion object {

        fun getInstance(
            imageArg: IImageArg,
            isHintPopup: Boolean,
            tabsSource: TabsSource,
            gameSource: GameSource,
            hasBackNavigation: Boolean,
            gameStartInterstitialPlacement: GameStartInterstitialPlacement,
        ) = GameStartPopupLibgdxFragment().apply {
            arguments = GameStartPopupLibgdxFragmentState(
                imageArg,
                isHintPopup,
                tabsSource,
                gameSource,
                hasBackNavigation,
                gameStartInterstitialPlacement,
            ).toBundle()
        }

        /**
         * Applies the transform that matches the current state. A transform left null for the
         * state the fragment is in throws IllegalStateException.
         */
        fun updateState(
            fragment: GameStartPopupLibgdxFragment,
            logChanges: Boolean,
            onInitial: ((initialState: InitialViewState) -> ViewState)? = null,
            onLoading: ((loadingState: LoadingViewState) -> ViewState)? = null,
            onProgress: ((progressState: ProgressViewState) -> ViewState)? = null,
            onError: ((errorState: ErrorViewState) -> ViewState)? = null,
            onReady: ((readyState: ReadyViewState) -> ViewState)? = null,
            onFinished: ((readyState: FinishedViewState) -> ViewState)? = null,
        ) = with(fragment.state) {

            // With logChanges false every state is logged before it is transformed.
            if (!logChanges) Logger.i(viewState.toString())

            val newState = when (viewState) {
                InitialViewState -> onInitial?.invoke(viewState as InitialViewState) ?: throw IllegalStateException()
                is LoadingViewState -> onLoading?.invoke(viewState as LoadingViewState) ?: throw IllegalStateException()
                is ProgressViewState -> onProgress?.invoke(viewState as ProgressViewState) ?: throw IllegalStateException()
                is ErrorViewState -> onError?.invoke(viewState as ErrorViewState) ?: throw IllegalStateException()
                is ReadyViewState -> onReady?.invoke(viewState as ReadyViewState) ?: throw IllegalStateException()
                is FinishedViewState -> onFinished?.invoke(viewState as FinishedViewState) ?: throw IllegalStateException()
            }

            // With logChanges true the previous state is logged only when the transform moved to a
            // different state class.
            if (logChanges && viewState.javaClass.simpleName != newState.javaClass.simpleName) {
                Logger.i(viewState.toString())
            }

            viewState = newState
        }

        fun showPreview(
            fragment: GameStartPopupLibgdxFragment,
            binding: GameStartPopupLibgdxBinding,
            previewResult: PreviewResult,
        ) {
            // Throws ClassCastException if the result is not a PreviewSuccess.
            with(previewResult as PreviewSuccess) {
                fragment.loadPreview(
                    binding = binding,
                    animate = false,
                    previewUrl = previewUrl,
                    stubUrl = localPreviewPath,
                    previewRect = null,
                    previewOptions = hintItem,
                    onComplete = m_2(10)
                )
            }
        }

        // Quintic ease-out held 5% short of the end until the value reaches 1; non-finite input maps to 0
        fun easeOut(value: Float): Float {
            if (value.isNaN() || value.isInfinite()) return 0f
            // For example, 0.5 gives 1 - 0.03125 - 0.05 = 0.91875, and 0 gives -0.05, which is
            // clamped to 0.
            return (if (value < 1f) 1f - (1f - value).pow(5) - 0.05f else 1f).coerceAtLeast(0f)
        }
    }

    @Inject lateinit var actions: GameStartActions
    @Inject lateinit var dateTimeProvider: IDateTimeProvider
    @Inject lateinit var imageLoader: IImageLoader
    @Inject lateinit var viewModel: GameStartViewModel

    override val layoutId: Int = R.layout.fragment_game_start_popup_libgdx
    override val nodeName: NodeName = GameStartNode.GAME_START_POPUP
    var state: ViewStateHolder = ViewStateHolder()

    override fun injectDependencies(scope: Scope) {
        scope.inject(this)
    }

    override fun installViewModel(scope: Scope) {
        installViewModel(scope, this)
    }


    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()
        // A recreated view starts again from InitialViewState instead of the state reached by the
        // old view.
        state = ViewStateHolder()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = GameStartPopupLibgdxBinding.bind(view)
        // Close starts disabled before any view state has been observed.
        binding.close.isEnabled = false

        observeSyncAndSafe(viewModel.viewState, "viewState", ViewStateObserver(this, binding, 2))

        binding.close.setScaledClickListener(onClick = CloseClickListener(this, 0))
    }

    fun startLoadingFlow(binding: GameStartPopupLibgdxBinding, animate: Boolean) {
        // UNDISPATCHED runs the block on the calling thread up to its first suspension. The view
        // lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = LoadingFlowBlock(binding, this, animate)
        )
    }

    fun initProgressAnimator(binding: GameStartPopupLibgdxBinding): Job {
        // Fresh mutable holders on each call, shared with the block, so every animator keeps its
        // own progress, timing and jobs.
        val progress = Ref.FloatRef()
        val currentJob = Ref.ObjectRef<Job?>()
        val pendingJob = Ref.ObjectRef<Job?>()
        val lastJob = Ref.ObjectRef<Job?>()
        val startTime = Ref.LongRef()
        return viewLifecycleOwner.lifecycleScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = ProgressAnimatorBlock(binding, progress, this, startTime, lastJob, pendingJob, currentJob)
        )
    }

    fun updateProgressState(
        binding: GameStartPopupLibgdxBinding,
        previewUrl: String?,
        stubUrl: String?,
        previewOptions: PreviewOptions?,
        timestamp: Timestamp,
        timeout: TimeOutSeconds,
        progress: Float,
    ) {
        // No onReady or onFinished is given, so calling this in the Ready or Finished state
        // throws.
        updateState(
            this,
            false,
            onInitial = InitialTransform(this, binding, previewUrl, stubUrl, previewOptions, progress, timestamp, timeout),
            onLoading = LoadingTransform(progress, 0),
            onProgress = ProgressTransform(progress, timestamp),
            onError = ErrorTransform(this, binding, progress, timestamp, timeout),
        )
    }

    fun prepare(binding: GameStartPopupLibgdxBinding): Job =
        viewLifecycleOwner.lifecycleScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PrepareBlock(binding, this)
        )

    fun loadPreview(
        binding: GameStartPopupLibgdxBinding,
        animate: Boolean,
        previewUrl: String?,
        stubUrl: String?,
        previewRect: IRect?,
        previewOptions: PreviewOptions?,
        onComplete: () -> Unit,
    ): Job {
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Unlike the other launches this one uses the default dispatched start. Its job is not
        // returned.
        lifecycleScope.launch(block = PreviewStartBlock(binding))

        // Without a local path the preview comes from the remote url
        val isRemote = stubUrl == null
        val path = if (isRemote) previewUrl else stubUrl

        // Running actions are cleared and both views are hidden before loading, so a previous
        // preview does not show through.
        clearAction(binding.preview)
        binding.previewBackground.alpha = 0f
        binding.preview.alpha = 0f

        // Cropping is used only for a rect with positive width and height. Any other rect, or
        // null, loads the whole image.
        val croppedRect = previewRect?.takeIf { it.width() > 0 && it.height() > 0 }
        if (croppedRect != null) {
            val onLoaded = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2(
                binding, this, isRemote, path
            )
            // The crop is shrunk on every side by the image border size.
            val insetRect = croppedRect.inset(resources.getDimensionPixelSize(R.dimen.base_image_border))
            imageLoader.builder(isRemote, CroppedPreviewRequest(path, isRemote, insetRect, binding, onLoaded))
        } else {
            imageLoader.builder(isRemote, x_2(path, isRemote, binding, 1))
        }

        val progress = binding.progress
        val layoutParams = progress.layoutParams
        // The progress bar collapses to zero width before the preview animation starts.
        layoutParams.width = 0
        progress.layoutParams = layoutParams

        val border = resources.getDimensionPixelSize(R.dimen.base_image_border)
        // The returned job is the preview animation, which receives the original previewRect even
        // when it was not used for cropping.
        return viewLifecycleOwner.lifecycleScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PreviewBlock(binding, previewRect, border, previewOptions, animate, this, onComplete)
        )
    }

    fun joinCancellable(job: Job, scope: CoroutineScope) {
        onCancel(scope, e_2(job, 26))
    }

    fun resetProgress(binding: GameStartPopupLibgdxBinding): Job {
        // Clearing actions first stops a running animation from resizing the bar after it is
        // reset.
        clearAction(binding.progress)
        val progress = binding.progress
        val layoutParams = progress.layoutParams
        layoutParams.width = 0
        progress.layoutParams = layoutParams
        // The returned Job is new and is not attached to any coroutine.
        return Job()
    }

    /**
     * Mutable holder for the current view state, starting at InitialViewState.
     */
    class ViewStateHolder(var viewState: ViewState = InitialViewState)
}
