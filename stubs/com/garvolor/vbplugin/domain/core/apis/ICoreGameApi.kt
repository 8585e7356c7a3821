// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/** Game reports. The stand-in drops them. */
interface ICoreGameApi {
    /** The SDK's counters across sessions. */
    val statisticsFlow: StateFlow<Statistics>

    /** Reports a new game and returns its analytics game id. */
    fun reportNew(gameStartInfo: GameStartInfo, param: List<Any>): String = UUID.randomUUID().toString()

    fun reportContinue(gameStartInfo: GameStartInfo, gameId: String, progressPercent: ProgressPercent, param: List<Any>) {}

    fun reportFinish(hasCompleted: Boolean, hasWon: Boolean, progressPercent: ProgressPercent, param: List<Any>) {}

    fun reportProgress(progressPercent: ProgressPercent, param: List<Any>) {}

    fun requestInterrupt(reason: InterruptReasonValue, progressPercent: ProgressPercent, param: List<Any>) {}

    fun requestResume(reason: InterruptReasonValue, param: List<Any>) {}

    /** Sends one of the app's game events. */
    fun reportCustomEvent(event: Any) {}
}
