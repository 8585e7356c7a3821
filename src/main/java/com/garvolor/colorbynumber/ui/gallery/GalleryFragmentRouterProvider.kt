/*
 * Returns the injected FragmentRouter as the gallery's router, the same object on every call to
 * get.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class GalleryFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<IGalleryFragmentRouter> {
    override fun get(): IGalleryFragmentRouter = fragmentRouter
}
