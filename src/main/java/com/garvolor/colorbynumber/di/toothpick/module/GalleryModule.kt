package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentRouter
import com.garvolor.colorbynumber.ui.gallery.GalleryFragmentRouterProvider
import toothpick.config.Module

/**
 * The gallery screen's parts, app-wide.
 */
class GalleryModule : Module() {
    init {
        bind(IGalleryFragmentRouter::class.java).toProvider(GalleryFragmentRouterProvider::class.java)
    }
}
