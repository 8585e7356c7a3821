package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] once when this scope's job ends, i.e. when its owner cancels the scope.
 */
fun CoroutineScope.onCancel(block: () -> Unit) {
    coroutineContext[Job]?.invokeOnCompletion { block() }
}
