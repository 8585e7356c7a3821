package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.TabsSource

/**
 * Navigation out of the gallery list, as its interactor asks for it (bound to the app's
 * FragmentRouter by GalleryFragmentRouterProvider).
 */
interface IGalleryFragmentRouter {
    suspend fun openEventFromGallery(categoryId: CategoryId, tabsSource: TabsSource)
    suspend fun openNewsFromGallery()
}
