package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine scope of one Toothpick scope. Its supervisor job is a child of parentJob (when
 * given), so closing the parent closes it too.
 */
class ModuleScope(
    name: String,
    parentJob: Job? = null,
) : IModuleScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob(parentJob) + Dispatchers.Main.immediate + CoroutineName(name)

    override fun close() {
        cancel()
    }
}
