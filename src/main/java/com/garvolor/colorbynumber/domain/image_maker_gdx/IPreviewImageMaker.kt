package com.garvolor.colorbynumber.domain.image_maker_gdx

/**
 * Makes the gallery previews of pictures from their game data; the splash jobs ask it for the
 * previews that were never generated.
 */
interface IPreviewImageMaker {

    /** Generates the previews still missing (run in the application scope, off the main thread). */
    suspend fun generateMissingPreviews()
}
