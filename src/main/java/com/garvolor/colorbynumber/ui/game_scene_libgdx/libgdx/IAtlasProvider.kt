package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.graphics.g2d.TextureAtlas

/**
 * The scene's two texture atlases, main and numbers.
 */
interface IAtlases {
    fun getAtlasMain(): TextureAtlas

    fun getAtlasNumbers(): TextureAtlas
}

/**
 * Holds the scene's atlases between init and dispose (see [AtlasProvider]).
 */
interface IAtlasProvider : IAtlases {
    fun init()

    fun dispose()
}
