/*
 * Binds the news repository and the back-to-gallery scroll interactor as scope singletons, so
 * every injector shares one of each, and maps image-click routing to FragmentRouter.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.news.NewsRepository
import com.garvolor.colorbynumber.domain.interactor.BackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IBackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import toothpick.config.Module

/**
 * The gallery screen's fragment parts, app-wide.
 */
class GalleryScreenModule : Module() {
    init {
        bind(INewsRepository::class.java).to(NewsRepository::class.java).singleton()
        bind(IBackToGalleryScrollInteractor::class.java).to(BackToGalleryScrollInteractor::class.java).singleton()
        // Image clicks go through the same router class as the other gallery routes, and this
        // binding adds no scope.
        bind(IImageClickRouter::class.java).to(FragmentRouter::class.java)
    }
}
