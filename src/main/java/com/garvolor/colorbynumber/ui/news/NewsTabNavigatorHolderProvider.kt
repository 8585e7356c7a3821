/*
 * Gives out the navigator holder of the FixedCicerone qualified with @NewsNavigation, so the news
 * tab can set and remove its navigator without holding the whole cicerone.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.di.NewsNavigation

import javax.inject.Inject
import javax.inject.Provider

import ru.terrakok.cicerone.NavigatorHolder

import com.garvolor.colorbynumber.navigation.FixedCicerone

class NewsTabNavigatorHolderProvider @Inject constructor(
    @NewsNavigation private val cicerone: FixedCicerone<*>
) : Provider<NavigatorHolder> {

    override fun get(): NavigatorHolder {
        return cicerone.navigatorHolder
    }
}
