/*
 * Gives BaseNavigator a tabs-specific navigator that swaps tab screens inside innerContainer of
 * the tabs fragment's child fragment manager. The navigator is built lazily, so requireActivity
 * runs on first use, and the fragment must be attached by then.
 */
package com.garvolor.colorbynumber.ui.tabs

import app.analytics.FragmentStateHost
import app.screens.FragmentCache
import app.tabs.TabsFragment
import app.tabs.TabsNavigator
import app.ui.base.BaseFragment
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseNavigator
import app.navigation2.Navigator
import ru.terrakok.cicerone.NavigatorHolder

class TabsFragmentNavigator(
    private val fragment: TabsFragment,
    private val navigatorHolder: NavigatorHolder,
    private val globalRouter: ScreenRouter,
    private val screenTracker: FragmentStateHost,
    navigationHelper: FragmentCache
) : BaseNavigator(fragment, navigatorHolder, navigationHelper) {

    override val navigator: Lazy<Navigator> = lazy {
        TabsNavigator(
            this@TabsFragmentNavigator,
            fragment.requireActivity(),
            fragment.childFragmentManager,
            R.id.innerContainer
        )
    }

    /**
     * This method tries to find currently shown fragment
     *
     * We try to find one that is not hidden to detect proper fragment
     */
    fun findVisibleTabFragment(): BaseFragment? {
        // Returns on the first child fragment that isn't hidden. If that fragment isn't a
        // BaseFragment, the result is null even when a later child would match. The result is also
        // null when every child is hidden or there are none.
        fragment.childFragmentManager.fragments.forEach {
            if (!it.isHidden) {
                return it as? BaseFragment
            }
        }

        return null
    }
}
