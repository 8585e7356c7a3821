/*
 * Binds the gallery's router, image actions and image-consumer analytics. The routing interfaces
 * point at FragmentRouter or at a router provider, and only the image-actions interactor is kept
 * as a scope singleton.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupRouter
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsRouter
import com.garvolor.colorbynumber.domain.interactor.ImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageConsumerAnalytics
import com.garvolor.colorbynumber.domain.interactor.ImageConsumerAnalytics
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.ui.gallery.GalleryFragmentRouterProvider
import toothpick.config.Module

/**
 * The gallery screen's parts, app-wide.
 */
class GalleryModule : Module() {
    init {
        // Each request for the gallery router goes through GalleryFragmentRouterProvider, and this
        // binding does not cache what the provider returns.
        bind(IGalleryFragmentRouter::class.java).toProvider(GalleryFragmentRouterProvider::class.java)
        bind(IImageActionsRouter::class.java).to(FragmentRouter::class.java)
        bind(IAutoShowPopupRouter::class.java).to(FragmentRouter::class.java)
        // This binding adds no scope, so each injection resolves ImageConsumerAnalytics anew.
        bind(IImageConsumerAnalytics::class.java).to(ImageConsumerAnalytics::class.java)
        // One instance app-wide: the dialogs' deletes and restarts reach the long-tap menu through its event flows.
        bind(IImageActionsInteractor::class.java).to(ImageActionsInteractor::class.java).singleton()
    }
}
