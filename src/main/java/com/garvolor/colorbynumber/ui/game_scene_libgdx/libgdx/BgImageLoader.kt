package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Texture
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.logger.Logger
import java.io.File

/**
 * Loads the picture's own background image (the game data's `bgImagePath`) as a texture; null when
 * the picture has none or its file is gone. [tag] names the loader in the log.
 */
class BgImageLoader(
    private val gameDataProvider: IGameDataProvider,
    private val tag: Int,
) : suspend () -> BgImage? {

    override suspend fun invoke(): BgImage? {
        val path = gameDataProvider.gameData.shapeDrawingImage.bgImagePath ?: return null
        val file = File(path)
        if (!file.exists()) {
            Logger.log("BgImageLoader $tag: no file $path")
            return null
        }
        return Texture(FileHandle(file)).apply {
            setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
        }
    }
}
