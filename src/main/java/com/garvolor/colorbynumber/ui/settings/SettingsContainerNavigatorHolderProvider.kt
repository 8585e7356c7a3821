/*
 * Supplies the NavigatorHolder qualified with @SettingsNavigation, returning the injected holder
 * unchanged on every get.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.di.SettingsNavigation

import javax.inject.Inject
import javax.inject.Provider

import ru.terrakok.cicerone.NavigatorHolder

class SettingsContainerNavigatorHolderProvider @Inject constructor(
    @SettingsNavigation val holder: NavigatorHolder
): Provider<NavigatorHolder> {
    override fun get(): NavigatorHolder = holder
}
