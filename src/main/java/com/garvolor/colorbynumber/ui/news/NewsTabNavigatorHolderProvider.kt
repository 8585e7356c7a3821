package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.di.NewsNavigation

import javax.inject.Inject
import javax.inject.Provider

import k11.c_2

import com.garvolor.colorbynumber.navigation.FixedCicerone

class NewsTabNavigatorHolderProvider @Inject constructor(
    @NewsNavigation private val cicerone: FixedCicerone<*>
) : Provider<c_2> {

    /**
     * Exposes the navigator holder of the Cicerone qualified by NewsNavigation.
     */
    override fun get(): c_2 {
        return cicerone.navigatorHolder
    }
}
