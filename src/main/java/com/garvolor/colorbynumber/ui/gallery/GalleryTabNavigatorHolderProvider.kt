/*
 * Supplies a NavigatorHolder that is taken from the Cicerone qualified with @GalleryNavigation, so
 * gallery tab navigation is attached to that Cicerone's router and holder.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.di.GalleryNavigation
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import javax.inject.Inject
import javax.inject.Provider
import ru.terrakok.cicerone.NavigatorHolder
import com.garvolor.colorbynumber.navigation.FixedCicerone

/**
 * Provides the navigator holder of the gallery's [FixedCicerone].
 */
class GalleryTabNavigatorHolderProvider @Inject constructor(
    @GalleryNavigation private val cicerone: FixedCicerone<ExtendedRouter>
) : Provider<NavigatorHolder> {
    /**
     * Reads the holder from the cicerone on every call instead of caching it.
     */
    override fun get(): NavigatorHolder {
        return cicerone.navigatorHolder
    }
}
