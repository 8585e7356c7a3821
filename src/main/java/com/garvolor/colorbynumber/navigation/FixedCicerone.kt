package com.garvolor.colorbynumber.navigation

import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

/**
 * One navigation stack: a router and the holder its navigator attaches to, bound per qualifier
 * (GlobalNavigation, TabsNavigation, ...).
 */
class FixedCicerone<T : Router>(val router: T) {

    private val cicerone = ru.terrakok.cicerone.Cicerone.create(router)

    val navigatorHolder: NavigatorHolder
        get() = cicerone.navigatorHolder
}
