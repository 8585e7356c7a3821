package com.garvolor.colorbynumber.domain.interactor.gallery

/**
 * Navigation out of the gallery list, as its interactor asks for it (bound to the app's
 * FragmentRouter by GalleryFragmentRouterProvider).
 */
interface IGalleryFragmentRouter
