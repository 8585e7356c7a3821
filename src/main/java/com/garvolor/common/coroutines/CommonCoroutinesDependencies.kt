package com.garvolor.common.coroutines

import kotlinx.coroutines.Job
import toothpick.Scope
import toothpick.config.Module

/**
 * The coroutine bindings of a new Toothpick scope: one ModuleScope named scopeName, bound as
 * ICoroutineScope and IModuleScope. Its job is a child of the application scope found in
 * parentScope, when there is a parent.
 */
fun installCommonCoroutinesDependencies(scopeName: String, parentScope: Scope?): Module {
    val parentJob = parentScope?.getInstance(IApplicationScope::class.java)?.coroutineContext?.get(Job)
    val moduleScope = ModuleScope(scopeName, parentJob)
    return object : Module() {
        init {
            bind(ICoroutineScope::class.java).toInstance(moduleScope)
            bind(IModuleScope::class.java).toInstance(moduleScope)
        }
    }
}
