package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope whose owner ends it explicitly: close cancels everything launched in it.
 */
interface IClosableScope : CoroutineScope {
    fun close()
}
