package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.logger.Logger
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.utils.IScreenTrackerUi

/**
 * The game stack's navigator: while the game scope is resumed it carries out the game router's
 * commands in the scope's container (commands sent meanwhile wait in the router).
 */
class SeldaZoLibgdxFragmentNavigator @Inject constructor(
    private val fragment: SeldaZoLibgdxFragment,
    @SeldaZoLibgdxNavigation private val navigatorHolder: NavigatorHolder,
    private val screenTrackerUi: IScreenTrackerUi,
    private val screenNavigationHandler: IScreenNavigationHandler
) : DefaultLifecycleObserver {

    /**
     * Built on first use, when the fragment is attached. A screen whose class gives neither a
     * fragment nor an activity (the game scene while it is not in the build) is left out, so the
     * game stack stays empty instead of failing.
     */
    private val navigator: Navigator by lazy {
        val fragmentNavigator = FragmentNavigator(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            R.id.gameplayRootFrame,
            screenTrackerUi,
            screenNavigationHandler
        )
        Navigator { commands -> fragmentNavigator.applyCommands(commands.filterNot(::opensNoScreen).toTypedArray()) }
    }

    fun init(fragment: SeldaZoLibgdxFragment) {
        fragment.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause(owner: LifecycleOwner) {
        navigatorHolder.removeNavigator()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Only the first non-hidden child is checked. If it is not a BaseFragment, or there is none,
     * the back press is ignored.
     */
    fun onBackPressed() {
        (fragment.childFragmentManager.fragments
            .firstOrNull { !it.isHidden } as? BaseFragment)
            ?.onBackPressed()
    }

    private fun opensNoScreen(command: Command): Boolean {
        val screen = (command as? Forward)?.screen ?: (command as? Replace)?.screen ?: return false
        val type = screen.javaClass
        val noScreen = type.getMethod("getFragment").declaringClass == SupportAppScreen::class.java &&
            type.getMethod("getActivityIntent", Context::class.java).declaringClass == SupportAppScreen::class.java
        if (noScreen) Logger.d("game stack: ${screen.screenKey} has no fragment in this build")
        return noScreen
    }
}
