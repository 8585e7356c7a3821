package com.garvolor.colorbynumber.domain.image_maker_gdx

/**
 * Stand-in for the game's PreviewImageMaker (ui/game_scope_libgdx/image_maker), which is out of
 * the build: its rendering base BaseImageMaker is missing and the GameDataProvider it draws from
 * is written against another game-data API. Makes no previews.
 */
class PreviewImageMakerStandIn : IPreviewImageMaker {
    override suspend fun generateMissingPreviews() {
    }
}
