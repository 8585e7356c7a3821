/*
 * Contract that reads a game state's bytes and passes loaded bytes to a suspending callback.
 */
package app.image.bytes

import app.gamescene.interactor.GameState

interface BytesProcessor {
    suspend fun processBytes(state: GameState, onBytesLoaded: suspend (ByteArray) -> Unit)
}
