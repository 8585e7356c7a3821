/*
 * Hands out the NavigatorHolder of the cicerone qualified by MyWorkNavigation, so a navigator set
 * on it serves that cicerone's router and not another one's.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.di.MyWorkNavigation
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.navigation.FixedCicerone
import javax.inject.Inject
import javax.inject.Provider
import ru.terrakok.cicerone.NavigatorHolder

class MyWorkTabNavigatorHolderProvider @Inject constructor(
    @MyWorkNavigation private val cicerone: FixedCicerone<ExtendedRouter>
) : Provider<NavigatorHolder> {
    override fun get() = cicerone.navigatorHolder
}
