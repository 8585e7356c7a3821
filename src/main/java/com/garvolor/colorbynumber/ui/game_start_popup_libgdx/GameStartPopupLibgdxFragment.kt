package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule

import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

import javax.inject.Inject

import kotlin.math.pow

import com.garvolor.common.time.IDateTimeProvider

import toothpick.Scope

/**
 * The game start popup over the screen a picture was tapped on: it shows the picture's loader
 * while its interactor loads and prepares the picture; close and back leave it. The preview's
 * bounce, the progress animation and the timer's drawing are view-state blocks the tree lacks;
 * their ends (centred, timer done, ready to open the game) are reported to the interactor.
 */
class GameStartPopupLibgdxFragment : BaseFragment() {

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

        // Quintic ease-out held 5% short of the end until the value reaches 1; non-finite input maps to 0
        fun easeOut(value: Float): Float {
            if (value.isNaN() || value.isInfinite()) return 0f
            // For example, 0.5 gives 1 - 0.03125 - 0.05 = 0.91875, and 0 gives -0.05, which is
            // clamped to 0.
            return (if (value < 1f) 1f - (1f - value).pow(5) - 0.05f else 1f).coerceAtLeast(0f)
        }
    }

    @Inject lateinit var actions: IGameStartPopupLibgdxFragmentActions
    @Inject lateinit var dateTimeProvider: IDateTimeProvider
    @Inject lateinit var imageLoader: IImageLoader
    @Inject lateinit var viewModel: IGameStartPopupLibgdxFragmentViewModel

    override val nodeName: NodeName = GameStartNode.GAME_START_POPUP

    /**
     * The popup's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGameStartPopupLibgdxFragmentViewModel::class.java, IGameStartPopupLibgdxFragmentInteractor::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_start_popup_libgdx, container, false)

    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val close = view.findViewById<View>(R.id.close)
        // Close starts disabled before any view state has been observed.
        close.isEnabled = false

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            close.isEnabled = true
            view.findViewById<View>(R.id.progress).isVisible = when (viewState) {
                is ViewState.LoaderViewState -> viewState.isLoadingVisible
                is ViewState.ResetLoaderViewState -> !viewState.isAlreadyImageLoaded
                is ViewState.OpenGameViewState -> viewState.isLoadingVisible
                is ViewState.DifficultySelectionViewState -> viewState.isLoadingVisible
            }
            // No bounce is drawn: the preview counts as centred at once, the timer runs out after
            // its duration from the loading start, and the open-game state finds the view ready.
            // Posted, so the interactor has taken the step that sent the state first.
            if (viewState is ViewState.LoaderViewState) {
                view.post { actions.onImageCentered() }
                val duration = viewState.timerDuration ?: return@observe
                val start = viewState.startLoadingTime ?: return@observe
                view.postDelayed({ actions.onTimerDone() }, duration.value * 1000 + dateTimeProvider.getTimeDiffMs(start))
            }
            if (viewState is ViewState.OpenGameViewState) view.post { actions.onScreenPreparedToOpenGame() }
        }

        close.setOnClickListener { actions.onBackPressed() }
    }
}
