package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.DeepLinkHandler
import com.garvolor.colorbynumber.ui.main.DeepLinksNavigator
import toothpick.config.Module

/**
 * Deep links, per main activity (MainActivityInjector installs it): the handler that opens the
 * screen a link names, with the activity's unlock-picture popup manager.
 */
class DeepLinksModule : Module() {
    init {
        bind(DeepLinkHandler::class.java).to(DeepLinksNavigator::class.java)
    }
}
