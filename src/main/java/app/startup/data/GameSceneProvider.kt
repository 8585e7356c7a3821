/*
 * Loads the InfoSystemModel for the game scene, wrapped in Result.
 */
package app.startup.data

import app.infosystem.config.InfoSystemModel
import app.result.Result

/**
 * Источник информации для геймсцены
 */
interface GameSceneProvider {

    suspend fun loadScene(): Result<InfoSystemModel>

}
