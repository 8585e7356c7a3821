package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontAtlas

/**
 * Loads one of the scene's texture atlases from the app's raw resources (res/raw/atlas_<name> with
 * its page images beside it): [index] 0 is the main atlas, 1 the numbers' atlas, in
 * [FontAtlas]'s order. Runs where GL is current, since the pages become textures.
 */
class AtlasLoader(
    private val atlases: AtlasProvider.LazyAtlases,
    private val index: Int,
) : suspend () -> TextureAtlas {

    override suspend fun invoke(): TextureAtlas =
        TextureAtlas(atlases.filesExt.raw("atlas_" + FontAtlas.entries[index].atlasName))
}
