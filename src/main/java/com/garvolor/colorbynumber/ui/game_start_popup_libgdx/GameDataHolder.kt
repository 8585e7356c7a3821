/*
 * Hands each GameData from a sender to one receiver: whichever side arrives first is parked in a
 * field, and the other side takes it, clears it and completes the hand-off. The two calls share
 * one lock. The flow keeps a receiver registered so values keep arriving until collection stops.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataProducer
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataSink

import toothpick.InjectConstructor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import kotlin.jvm.Volatile

@InjectConstructor
class GameDataHolder: IGameDataProducer, IGameDataSink {

    @Volatile
    @JvmField
    var gameData: GameData? = null

    @Volatile
    @JvmField
    var receiver: ((GameData) -> Unit)? = null


    override fun isGameDataAvailable(): Boolean = gameData != null

    @Synchronized
    override fun receive(receiver: (GameData) -> Unit) {
        // Pending data is cleared before the callback runs, so it is delivered once. For example,
        // send(a) then receive(r) calls r(a) and leaves nothing stored.
        gameData?.also {
            gameData = null
            receiver(it)
        } ?: run {
            this.receiver = receiver
        }
    }

    @Synchronized
    override fun send(gameData: GameData) {
        // With no receiver waiting, a second send replaces the stored value.
        receiver?.also {
            receiver = null
            it(gameData)
        } ?: run {
            this.gameData = gameData
        }
    }

    /**
     * Takes each hand-off in turn: the receiver registers itself again after every value, and is
     * dropped from the holder when collection stops.
     */
    override fun getGameDataFlow(): Flow<GameData> = callbackFlow {
        lateinit var next: (GameData) -> Unit
        // The call back into receive happens while the lock is already held, which works because
        // JVM monitors are reentrant.
        next = { trySend(it); receive(next) }
        receive(next)
        // The receiver is cleared only if it is still this flow's, so one registered since then
        // stays.
        awaitClose { synchronized(this@GameDataHolder) { if (receiver === next) receiver = null } }
    }
}
