package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.oilpainting.R
import fragments.BaseFragment2
import gameactions.GameScopeActions
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import seldazo.SeldaZoViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.ui.core.GameStartNode
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import com.garvolor.common.mvvm.base.scope.NodeName

class SeldaZoLibgdxFragment : BaseFragment2() {

    companion object {

        /**
         * Copies the launch options into the arguments bundle, which the system keeps when it
         * recreates the fragment.
         */
        public fun getInstance(gameScreenArgs: GameScreenArgs): SeldaZoLibgdxFragment {
            return SeldaZoLibgdxFragment().apply {
                arguments = SeldaZoLibgdxFragmentState(
                    imageArg = gameScreenArgs.imageArg,
                    levelNumber = gameScreenArgs.levelNumber,
                    tabsSource = gameScreenArgs.tabsSource,
                    gameSource = gameScreenArgs.gameSource,
                    startedFromNew = gameScreenArgs.startedFromNew,
                    isColoredShapes = gameScreenArgs.coloredShapes,
                    isColoredShapesByBrush = gameScreenArgs.coloredShapesByBrush,
                    difficulty = gameScreenArgs.difficulty,
                    longClickTimeout = gameScreenArgs.longClickTimeout,
                    showCompletedColors = gameScreenArgs.showCompletedColors,
                    displayPaletteShapesCounter = gameScreenArgs.displayPaletteShapesCounter,
                    autoSelectColor = gameScreenArgs.autoSelectColor,
                    unlimitedBucketsEnabled = gameScreenArgs.unlimitedBucketsEnabled,
                    unlimitedHintsEnabled = gameScreenArgs.unlimitedHintsEnabled,
                    svgDifficulty = gameScreenArgs.svgDifficulty,
                ).toBundle()
            }
        }
    }

    private val layoutId: Int = R.layout.fragment_game_scope_libgdx

    override val nodeName: NodeName
        get() = GameStartNode.GAME_SCOPE

    @SeldaZoLibgdxNavigation
    @field:Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var screenNavigationHandler: IScreenNavigationHandler

    @Inject
    lateinit var viewModel: SeldaZoViewModel

    @Inject
    lateinit var actions: GameScopeActions

    init {
        Marker()
    }

    /**
     * Fields are injected here. They are lateinit, so reading them before this point throws.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.inject(this)
    }

    /**
     * Binds GameDataProvider as a singleton in the scope, then installs the view model with this
     * fragment as owner.
     */
    override fun onScopeClosed(scope: Scope) {
        scope.installModules(
            module {
                bind<GameDataProvider>().singleton()
            }
        )
        scope.installViewModel(owner = this)
    }

    override fun getLayoutRes(): Int = layoutId

    /**
     * Base handling runs first, then the game-scope actions.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        actions.onBackPressed()
    }

    /**
     * Leaving always slides out to the right. Entering keeps the default animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (!enter) AnimationUtils.loadAnimation(context, R.anim.exit_to_right)
        else super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Needs the injected fields, because the navigator is registered here and NavigatorObserver
     * then follows the lifecycle.
     */
    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        with(
            SeldaZoLibgdxFragmentNavigator(
                fragment = this,
                navigatorHolder = navigatorHolder,
                screenTrackerUi = screenTracker,
                screenNavigationHandler = screenNavigationHandler
            )
        ) { init(fragment = this@SeldaZoLibgdxFragment) }
    }

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()
        Marker()
    }

    class Marker
}
