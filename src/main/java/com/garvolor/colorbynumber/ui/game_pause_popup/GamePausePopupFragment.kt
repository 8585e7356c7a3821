package com.garvolor.colorbynumber.ui.game_pause_popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.Recommendations
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.ViewState
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Rect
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
import toothpick.Scope

/**
 * Pause popup over the game scene for the current game: close goes back to the game, "choose
 * another picture" leaves the game for the tabs, and the two recommended pictures, when its
 * interactor found them, open the game start popup for themselves. The preview of the paused
 * picture, the recommendations' images and badges, their long-tap menu, the settings checkboxes
 * and the show animation were drawn by view-state blocks the tree lacks.
 */
class GamePausePopupFragment : BaseFragment() {

    companion object {

        /**
         * The state goes into the arguments bundle, not constructor fields. Android restores
         * arguments when it recreates a fragment, but it calls only the no-argument constructor.
         */
        fun getInstance(
            gameInfo: CurrentGameInfo,
            isPopupShownAutomatically: Boolean,
            tabsSource: TabsSource,
            gameSource: GameSource
        ): GamePausePopupFragment {
            return GamePausePopupFragment().apply {
                arguments = GamePausePopupFragmentState(
                    gameInfo,
                    isPopupShownAutomatically,
                    tabsSource,
                    gameSource
                ).toBundle()
            }
        }
    }

    @Inject
    lateinit var actions: IGamePausePopupFragmentActions

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var viewModel: IGamePausePopupFragmentViewModel

    override val nodeName: NodeName = GameStartNode.GAME_PAUSE_POPUP

    /**
     * The popup's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGamePausePopupFragmentViewModel::class.java, IGamePausePopupFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_game_pause_popup, container, false)

    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recommendations = view.findViewById<View>(R.id.recommendations)
        val left = view.findViewById<View>(R.id.recommendation_image_left)
        val right = view.findViewById<View>(R.id.recommendation_image_right)

        view.findViewById<View>(R.id.close).setOnClickListener { actions.onBackPressed() }
        view.findViewById<View>(R.id.choose_another_picture).setOnClickListener { actions.onChooseAnotherPicture() }
        left.setOnClickListener { actions.onRecommendationLeftClicked(it.rectOnScreen()) }
        right.setOnClickListener { actions.onRecommendationRightClicked(it.rectOnScreen()) }

        // The recommendations show only once both sides are loaded; each shown picture is
        // reported once per view state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val loaded = (viewState as? ViewState.Ready)?.recommendations as? Recommendations.Loaded
            recommendations.isVisible = loaded != null
            if (loaded != null) {
                actions.onRecommendationLoaded(loaded.left.id)
                actions.onRecommendationLoaded(loaded.right.id)
            }
        }
    }

    // The cell's bounds on screen, the rect the game start popup's loader grows from.
    private fun View.rectOnScreen(): Rect {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }
}
