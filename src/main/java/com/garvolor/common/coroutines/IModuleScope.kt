package com.garvolor.common.coroutines

/**
 * The coroutine scope of one Toothpick scope (an activity, a fragment, a view model); closed
 * when that owner goes away.
 */
interface IModuleScope : IClosableScope, ICoroutineScope
