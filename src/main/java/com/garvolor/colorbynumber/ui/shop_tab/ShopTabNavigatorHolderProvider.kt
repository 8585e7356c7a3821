/*
 * Hands out the NavigatorHolder of the FixedCicerone qualified by NewsNavigation, so any navigator
 * set on it receives that cicerone's router commands.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.di.NewsNavigation
import com.garvolor.colorbynumber.ui.base.ExtendedRouter

import javax.inject.Inject
import javax.inject.Provider

import ru.terrakok.cicerone.NavigatorHolder

import com.garvolor.colorbynumber.navigation.FixedCicerone

class ShopTabNavigatorHolderProvider @Inject constructor(
     @param:NewsNavigation val cicerone: FixedCicerone<ExtendedRouter>
) : Provider<NavigatorHolder> {
    override fun get(): NavigatorHolder {
        return cicerone.navigatorHolder
    }
}
