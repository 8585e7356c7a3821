package com.garvolor.colorbynumber.domain

/**
 * Opens the screens a deep link names (gallery, help, my work, calendar, tutorial); the
 * navigation side of [DeepLinksInteractor].
 */
interface DeepLinkHandler {

    suspend fun openGallery(arguments: GalleryTarget? = null)

    suspend fun openHelp()

    suspend fun openMyWork()

    suspend fun openCalendar()

    suspend fun openTutorial()
}
