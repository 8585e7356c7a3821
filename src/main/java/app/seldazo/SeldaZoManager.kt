package app.seldazo

import app.ads.interactor.StateStorage

/**
 * Gere la liste des objets actifs.
 */
interface SeldaZoManager : StateStorage {
    /**
     * Never fails: ids that are not stored yield a new, unstored container.
     */
    fun getGameContainer(gameId: String): GameContainer
}
