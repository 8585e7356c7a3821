/*
 * The fragment for one picture's game. getInstance packs the game screen arguments into the
 * fragment's bundle. onScopeCreated then fills its Toothpick scope with the shared game data
 * provider, image makers, view model and screen bindings, and injects the fields. After that,
 * onCreateInternal attaches the game stack's navigator to the fragment lifecycle. A back press
 * goes to the base class and then to the injected actions, and leaving plays a slide-out
 * animation.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentInteractor
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.GrayscaleImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.ui.core.GameStartNode
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.common.mvvm.base.scope.NodeName

/**
 * The game scope: a screen on the global stack that holds the game stack (the game scene and the
 * screens over it) for one picture, and the game's scope-held parts (its game data, image makers).
 */
class SeldaZoLibgdxFragment : BaseFragment() {

    companion object {

        /**
         * Only the GameScreenArgs fields named here are copied into SeldaZoLibgdxFragmentState, so
         * only they reach the arguments bundle.
         */
        public fun getInstance(gameScreenArgs: GameScreenArgs): SeldaZoLibgdxFragment {
            return SeldaZoLibgdxFragment().apply {
                arguments = SeldaZoLibgdxFragmentState(
                    imageArg = gameScreenArgs.imageArg,
                    levelNumber = gameScreenArgs.levelNumber,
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
    lateinit var viewModel: ISeldaZoLibgdxFragmentViewModel

    @Inject
    lateinit var actions: ISeldaZoLibgdxFragmentActions

    init {
        Marker()
    }

    /**
     * The game's data provider and image makers are held in this scope, so the game stack's
     * screens share them; then the view model is installed with this fragment as owner and the
     * fields are injected. They are lateinit, so reading them before this point throws.
     */
    override fun onScopeCreated(scope: Scope) {
        // Installed first, the coroutine dependencies are named after this scope and linked to its
        // parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installModules(
            object : Module() {
                init {
                    // GameDataProvider is a singleton here, and both interfaces below resolve
                    // through providers that fetch it. IGameDataProvider and
                    // IGameDataProviderDomain therefore get one shared instance instead of two.
                    bind(GameDataProvider::class.java).singleton()
                    bind(IGameDataProvider::class.java).toProviderInstance { scope.getInstance(GameDataProvider::class.java) }
                    bind(IGameDataProviderDomain::class.java).toProviderInstance { scope.getInstance(GameDataProvider::class.java) }
                    bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
                    bind(ICompletedImageMakerUi::class.java).to(CompletedImageMaker::class.java).singleton()
                    // Served by the ICompletedImageMakerUi singleton cast to ICompletedImageMaker;
                    // the cast throws ClassCastException if CompletedImageMaker does not implement
                    // it.
                    bind(ICompletedImageMaker::class.java).toProviderInstance { scope.getInstance(ICompletedImageMakerUi::class.java) as ICompletedImageMaker }
                }
            }
        )
        // Installed before the view model factory and screen binding modules that follow.
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ISeldaZoLibgdxFragmentViewModel::class.java, ISeldaZoLibgdxFragmentInteractor::class.java),
        )
        // Runs last, after every module is installed, so the navigator holder, navigation handler,
        // view model and actions can all resolve.
        scope.inject(this)
    }

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutId, container, false)

    override fun onBackPressed() {
        // The base class handles back first, then the actions are told.
        super.onBackPressed()
        actions.onBackPressed()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Leaving loads the slide-to-right exit; entering keeps the base class's animation.
        return if (!enter) AnimationUtils.loadAnimation(context, R.anim.exit_to_right)
        else super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Needs the injected fields: the game stack's navigator is made here and then follows the
     * fragment's lifecycle (attached while resumed).
     */
    override fun onCreateInternal(savedInstanceState: Bundle?) {
        // init adds the new navigator as an observer of this fragment's lifecycle. Through that
        // observer list it resumes and pauses with the fragment.
        with(
            SeldaZoLibgdxFragmentNavigator(
                fragment = this,
                navigatorHolder = navigatorHolder,
                screenTrackerUi = getScreenTracker(),
                screenNavigationHandler = screenNavigationHandler
            )
        ) { init(fragment = this@SeldaZoLibgdxFragment) }
    }

    override fun onDestroyInternal() {}

    override fun onDestroyViewInternal() {
        Marker()
    }

    class Marker
}
