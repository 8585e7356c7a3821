package com.garvolor.colorbynumber.ui.core

import kotlinx.coroutines.CoroutineScope

/**
 * Bound in an activity's scope: the coroutine scope and screen key of that activity, filled once
 * its view model is injected.
 */
class ScopeHolder {

    var coroutineScope: CoroutineScope? = null

    var screenKey: String? = null
}
