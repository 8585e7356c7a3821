/*
 * Contract for fetching one numbered byte segment of a game state.
 */
package app.image.bytes

import app.gamescene.interactor.GameState

interface BytesLoader {
    suspend fun loadBytes(state: GameState, segmentIndex: Int): ByteArray
}
