/*
 * Gathers five ExtendedRouter instances into one injectable holder, so AppRouter's factory can
 * obtain all of them through a single dependency.
 */
package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.di.GalleryNavigation
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.SettingsNavigation
import com.garvolor.colorbynumber.di.TabsNavigation
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.base.ExtendedRouter

/**
 * All five parameters share the type ExtendedRouter, so the qualifier annotations are what pick a
 * distinct binding for each one.
 */
class RoutersProvider @Inject constructor(
    @GlobalNavigation val globalRouter: ExtendedRouter,
    @TabsNavigation val tabsRouter: ExtendedRouter,
    @SettingsNavigation val settingsRouter: ExtendedRouter,
    @SeldaZoLibgdxNavigation val gameLibgdxRouter: ExtendedRouter,
    @GalleryNavigation val galleryTabRouter: ExtendedRouter,
)
