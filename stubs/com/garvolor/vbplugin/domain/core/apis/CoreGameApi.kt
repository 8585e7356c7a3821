// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The SDK's game API with its counters. The stand-in drops reports and keeps counters at zero. */
open class CoreGameApi : ICoreGameApi {
    override val statisticsFlow: StateFlow<Statistics> = MutableStateFlow(Statistics())
}
