/*
 * Fills TabsFragment's injected fields from a scope. The view model, actions, navigation helper,
 * screen navigation handler and banner host are looked up by type, and the navigator holder and
 * global router by qualifier name.
 */
package com.garvolor.colorbynumber.ui.tabs

import ads.view.BannerHost
import com.garvolor.colorbynumber.ui.NavigationHelper
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import ru.terrakok.cicerone.NavigatorHolder
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentActions
import com.garvolor.colorbynumber.ui.tabs.ITabsViewModel
import toothpick.MemberInjector
import toothpick.Scope

class TabsFragment__MemberInjector : MemberInjector<TabsFragment> {
    override fun inject(target: TabsFragment, scope: Scope) {
        target.viewModel = scope.getInstance(ITabsViewModel::class.java)
        target.actions = scope.getInstance(ITabsFragmentActions::class.java)
        // The name strings must match the bindings exactly; the holder uses the tabs-navigation
        // name and the router the global one, so they come from separate bindings.
        target.navigatorHolder = scope.getInstance(NavigatorHolder::class.java, "com.garvolor.colorbynumber.di.TabsNavigation")
        target.globalRouter = scope.getInstance(ExtendedRouter::class.java, "com.garvolor.colorbynumber.di.GlobalNavigation")
        target.navigationHelper = scope.getInstance(NavigationHelper::class.java)
        target.screenNavigationHandler = scope.getInstance(IScreenNavigationHandler::class.java)
        target.bannerHost = scope.getInstance(BannerHost::class.java)
    }
}
