/*
 * Toothpick member injector for TabFragment that fills four fields from the scope: the navigator
 * holder and the extended router under their named qualifiers, then the navigation helper and the
 * screen navigation handler by type.
 */
package com.garvolor.colorbynumber.ui.base

import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.ui.NavigationHelper
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class TabFragment__MemberInjector : MemberInjector<TabFragment> {

    override fun inject(target: TabFragment, scope: Scope) {
        // The two qualifiers differ ("TabNavigation" against "TabsNavigation") and select separate
        // bindings.
        scope.getInstance(
            NavigatorHolder::class.java,
            "com.garvolor.colorbynumber.di.TabNavigation"
        )
            .run { target.navigatorHolder = this }

        scope.getInstance(ExtendedRouter::class.java, "com.garvolor.colorbynumber.di.TabsNavigation")
            .run { target.tabsRouter = this }

        scope.getInstance(NavigationHelper::class.java)
            .run { target.navigationHelper = this }

        scope.getInstance(IScreenNavigationHandler::class.java)
            .run { target.screenNavigationHandler = this }
    }

}
