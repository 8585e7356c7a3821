package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.ui.core.BaseFragment
import seldazo.NavigatorObserver
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import screentracking.IScreenTrackerUi

class SeldaZoLibgdxFragmentNavigator @Inject constructor(
    private val fragment: SeldaZoLibgdxFragment,
    @SeldaZoLibgdxNavigation private val navigatorHolder: NavigatorHolder,
    private val screenTrackerUi: IScreenTrackerUi,
    private val screenNavigationHandler: IScreenNavigationHandler
) {

    /**
     * Built on first use, so the factory runs when init registers it, not at construction.
     */
    private val navigator: Navigator by lazy {
        NavigatorFactory(fragment, navigatorHolder, screenTrackerUi, screenNavigationHandler).create()
    }

    fun init(fragment: SeldaZoLibgdxFragment) {
        navigatorHolder.setNavigator(navigator)
        fragment.lifecycle.addObserver(NavigatorObserver(this, fragment))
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
}
