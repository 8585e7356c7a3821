/*
 * Holds the scene's two texture atlases behind IAtlasProvider, with an explicit lifecycle. init
 * creates a LazyAtlases holder, the getters read through it, and dispose releases whichever
 * atlases were produced, then drops the holder. Calling a getter before init or after dispose
 * throws NullPointerException from the !! on atlases.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.garvolor.libgdx.FilesExt
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlasProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlases
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.lazyAsync
import javax.inject.Inject

class AtlasProvider @Inject constructor(
    private val filesExt: FilesExt
): IAtlasProvider {

    private var atlases: LazyAtlases? = null

    override fun init() {
        atlases = LazyAtlases(filesExt)
    }

    override fun dispose() {
        atlases?.apply {
            // isInitialized is checked first, so only atlases that were produced get disposed and
            // one never read is left alone.
            if (isAtlasMainInitialized()) getAtlasMain().dispose()
            if (isAtlasNumbersInitialized()) getAtlasNumbers().dispose()
        }
        atlases = null
    }

    override fun getAtlasMain(): TextureAtlas {
        return atlases!!.getAtlasMain()
    }

    override fun getAtlasNumbers(): TextureAtlas {
        return atlases!!.getAtlasNumbers()
    }

    class LazyAtlases(val filesExt: FilesExt): IAtlases {
        /**
         * Each atlas comes from an AtlasLoader given this holder and its own index, wrapped by
         * lazyAsync; value yields the atlas and isInitialized reports whether it exists yet.
         */
        private val atlasMain = AtlasLoader(this, 0).lazyAsync()
        private val atlasNumbers = AtlasLoader(this, 1).lazyAsync()

        override fun getAtlasMain(): TextureAtlas {
            return atlasMain.value
        }

        override fun getAtlasNumbers(): TextureAtlas {
            return atlasNumbers.value
        }

        fun isAtlasMainInitialized(): Boolean = atlasMain.isInitialized()

        fun isAtlasNumbersInitialized(): Boolean = atlasNumbers.isInitialized()

    }
}
