/*
 * Builds a DimenKeysContainer that maps every DimenKey entry to an Android dimension resource id,
 * and makes a fresh map on each get().
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.data.DimenKey
import com.garvolor.colorbynumber.domain.data.DimenKeysContainer

import javax.inject.Inject
import javax.inject.Provider

class DimenKeysContainerProvider
    @Inject
    constructor() : Provider<DimenKeysContainer> {

        override fun get(): DimenKeysContainer {
            // The when has no else, so it must cover each DimenKey entry. Adding an entry without
            // a branch fails to compile.
            val map = DimenKey.entries.associateWith { dimen ->
                when (dimen) {
                    DimenKey.BANNER_HEIGHT -> R.dimen.banner_size
                    DimenKey.GAME_SCENE_PALETTE_BACKGROUND_HEIGHT -> R.dimen.gameScene_paletteBackground_height
                }
            }
            return DimenKeysContainer(map)
        }
    }
