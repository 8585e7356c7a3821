package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block of the colouring scene's interactor (what GameSceneLibgdxFragmentInteractor
 * launches, asyncs or runs withContext): [run] is the block's body.
 */
abstract class SceneTask<T> : suspend (CoroutineScope) -> T {
    override suspend fun invoke(scope: CoroutineScope): T = run(scope)

    protected abstract suspend fun run(scope: CoroutineScope): T
}

/** A scene action run by the single-job launcher until the screen is resumed (a click's work). */
abstract class SceneAction : suspend () -> Unit
