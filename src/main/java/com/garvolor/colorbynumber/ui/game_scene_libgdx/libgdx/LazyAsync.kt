package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import kotlinx.coroutines.runBlocking

/**
 * A lazy value whose loader may suspend (atlases, the background image, screen positions): the
 * first reader runs the loader and waits for it, later readers get the same value; nothing is
 * loaded until someone reads it, so isInitialized() tells whether there is anything to dispose.
 */
fun <T> lazyAsync(loader: suspend () -> T): Lazy<T> = lazy { runBlocking { loader() } }

/** The same lazy value, for a loader object. */
@JvmName("lazyAsyncOf")
fun <T> (suspend () -> T).lazyAsync(): Lazy<T> = lazyAsync(this)
