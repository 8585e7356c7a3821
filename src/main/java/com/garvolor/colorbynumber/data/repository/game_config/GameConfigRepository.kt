/*
 * Turns game-config JSON into domain objects, either fetched from a remote source or read back
 * from a local source. Remote text is parsed with Moshi into a response model and then serialized
 * again, so the caller receives the domain config together with JSON that matches the parsed
 * model. saveGameConfig hands that JSON to local storage, and loadSavedGameConfig later parses it
 * the same way. Parsing and serialization run on the computation dispatcher, and every failure,
 * including a null parse, comes back as a failed Result rather than being thrown.
 */
package com.garvolor.colorbynumber.data.repository.game_config

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.model.game_config.response.GameConfigResponseModel
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigRemoteDataSource
import com.garvolor.colorbynumber.domain.model.game_config.GameConfig
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.data.mapper.toDomain
import com.garvolor.colorbynumber.domain.model.game_config.GameConfigWithJson
import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository

class GameConfigRepository @Inject constructor(
    private val dispatchers: IDispatchers,
    private val moshi: Moshi,
    private val remoteDataSource: IGameConfigRemoteDataSource,
    private val localDataSource: IGameConfigLocalDataSource,
) : IGameConfigRepository {

    /**
     * Errors thrown by the adapter while serializing are caught and returned as a failure.
     */
    private suspend fun GameConfigResponseModel.convertToJson(): Result<String> = withContext(dispatchers.computation) {
        return@withContext runCatching { moshi.adapter(GameConfigResponseModel::class.java).toJson(this@convertToJson) }
    }

    /**
     * A JSON literal null makes fromJson return null, and mapCatching turns that into an
     * IllegalArgumentException failure that carries the input text, so callers get either a
     * non-null model or a failure.
     */
    private suspend fun String.jsonToModel(): Result<GameConfigResponseModel> = withContext(dispatchers.computation) {
        return@withContext runCatching { moshi.adapter(GameConfigResponseModel::class.java).fromJson(this@jsonToModel) }
            .mapCatching { config: GameConfigResponseModel? ->
                config ?: throw IllegalArgumentException("conversion result is null. json: ${this@jsonToModel}")
            }
    }

    override suspend fun loadGameConfig(): Result<GameConfigWithJson> {
        val remoteResult = remoteDataSource.getGameConfig()
        // a remote failure is passed on; otherwise the model is paired with its json
        val remoteException = remoteResult.exceptionOrNull()
        val configAndJson: Result<Pair<GameConfigResponseModel, String>> = if (remoteException != null) {
            Result.failure(remoteException)
        } else {
            // getOrElse returns from loadGameConfig itself, so a parse failure ends the call here
            // before any serialization.
            val config = remoteResult.getOrThrow().jsonToModel().getOrElse { return Result.failure(it) }
            // The originJson handed out is this re-serialized form, not the raw remote text.
            config.convertToJson().map { json -> config to json }
        }
        return configAndJson.map { (config, json) ->
            GameConfigWithJson(
                originJson = json,
                gameConfig = config.toDomain(),
            )
        }
    }

    override suspend fun loadSavedGameConfig(): Result<GameConfig> {
        val jsonResult = localDataSource.loadGameConfig()
        // a local failure is passed on; otherwise the saved json is parsed
        val localException = jsonResult.exceptionOrNull()
        val modelResult: Result<GameConfigResponseModel> = if (localException != null) {
            Result.failure(localException)
        } else {
            jsonResult.getOrThrow().jsonToModel()
        }
        return modelResult.map { config -> config.toDomain() }
    }

    /**
     * The text goes straight to the local source without being parsed first.
     */
    override suspend fun saveGameConfig(originJson: String): Result<Unit> {
        return localDataSource.saveGameConfig(originJson)
    }
}
