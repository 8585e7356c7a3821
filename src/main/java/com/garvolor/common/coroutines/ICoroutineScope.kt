package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of the screen or module that injects it; its work ends with that owner.
 */
interface ICoroutineScope : CoroutineScope
