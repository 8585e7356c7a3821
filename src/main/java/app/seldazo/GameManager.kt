/*
 * Keeps game sessions in a concurrent map keyed by random UUID strings. fetchGame builds a
 * ShapesContainer and a GameLogic and runs uploadProgress, storing the bundle and returning its
 * key as a GameId only on success. getGameContainer looks a session up by that key. clearKey calls
 * prepareScene on the stored logic before removing it, and isUnlocked reports whether a key is
 * still stored.
 */
package app.seldazo

import app.ads.interactor.GameId
import app.core.RequestProvider
import app.domain.repository.AppSessionStore
import app.gamescene.ShapesContainer
import app.gamescene.interactor.GameLogic
import app.result.Result
import app.shape.layout.LayoutPlanner
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Gere la liste des objets actifs.
 */
class GameManager(
    private val dispatcherProvider: RequestProvider,
    private val imageRepository: AppSessionStore,
    private val oilProcessor: LayoutPlanner
) : SeldaZoManager {

    /**
     * ConcurrentHashMap lets coroutines on different threads add, read and remove sessions without
     * extra locking.
     */
    private val containers = ConcurrentHashMap<String, GameContainer>()

    override fun getGameContainer(gameId: String): GameContainer {
        // Unknown ids get a fresh container that is not stored
        return containers[gameId] ?: run {
            val container = ShapesContainer()
            val logic = GameLogic(
                dispatcherProvider,
                imageRepository,
                container,
                oilProcessor
            )
            // The -1L image id marks a fallback container, and each call with an unknown id builds
            // a new, separate instance.
            GameContainer(-1L, container, logic)
        }
    }

    override suspend fun fetchGame(imageId: Long, svgUrl: String, previewUrl: String): Result<GameId> {
        val container = ShapesContainer()
        val logic = GameLogic(dispatcherProvider, imageRepository, container, oilProcessor)
        val gameContainer = GameContainer(imageId, container, logic)
        return when (val progressResult = gameContainer.gameLogic.uploadProgress(imageId, svgUrl, previewUrl)) {
            is Result.Success -> {
                val uuid = UUID.randomUUID().toString()
                // A Failure from uploadProgress skips this step, so the map is left unchanged and
                // the failure is returned as is.
                containers[uuid] = gameContainer
                Result.Success(GameId(uuid))
            }
            is Result.Failure -> progressResult
        }
    }

    override suspend fun clearKey(gameId: String) {
        // prepareScene runs before removal, and nothing happens for an id that is not stored.
        containers[gameId]?.gameLogic?.prepareScene()
        containers.remove(gameId)
    }

    override suspend fun isUnlocked(gameId: String): Boolean {
        return containers.containsKey(gameId)
    }
}
