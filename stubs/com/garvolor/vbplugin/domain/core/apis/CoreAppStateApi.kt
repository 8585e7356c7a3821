// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The SDK's app state API, bound by class. The stand-in's counters stay at zero. */
open class CoreAppStateApi : ICoreAppStateApi {
    override val statisticsFlow: StateFlow<Statistics> = MutableStateFlow(Statistics())
}
