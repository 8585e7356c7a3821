package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.CalendarNavigation
import com.garvolor.colorbynumber.di.GalleryNavigation
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.MyWorkNavigation
import com.garvolor.colorbynumber.di.NewsNavigation
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.di.SettingsNavigation
import com.garvolor.colorbynumber.di.TabNavigation
import com.garvolor.colorbynumber.di.TabsNavigation
import com.garvolor.colorbynumber.navigation.FixedCicerone
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module
import toothpick.ktp.binding.bind
import kotlin.reflect.KClass

/**
 * The app's navigation stacks: one Cicerone per qualifier (global, tabs, settings, game, gallery
 * and the tab stacks), each bound under the qualifier's class name as [FixedCicerone], as its
 * [ExtendedRouter] and as its [NavigatorHolder]. Installed in the application's root scope, so the
 * activity, its fragments and AppRouter share the same stacks.
 */
class NavigationModule : Module() {
    init {
        listOf(
            GlobalNavigation::class,
            TabsNavigation::class,
            SettingsNavigation::class,
            SeldaZoLibgdxNavigation::class,
            GalleryNavigation::class,
            CalendarNavigation::class,
            MyWorkNavigation::class,
            NewsNavigation::class,
            TabNavigation::class,
        ).forEach(::bindCicerone)
    }

    private fun bindCicerone(qualifier: KClass<out Annotation>) {
        val name = qualifier.java.name
        val cicerone = FixedCicerone(ExtendedRouter())
        bind<FixedCicerone<*>>().withName(name).toInstance(cicerone)
        bind<ExtendedRouter>().withName(name).toInstance(cicerone.router)
        bind<NavigatorHolder>().withName(name).toInstance(cicerone.navigatorHolder)
    }
}
