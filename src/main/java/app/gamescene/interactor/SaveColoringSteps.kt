/*
 * Records color usage for one shape: each (id, value) pair becomes a ColoringStep, and the steps
 * are saved through the interactor's imageRepository with the current wall-clock time in
 * milliseconds.
 */
package app.gamescene.interactor

import app.startup.data.ColoringStep

class SaveColoringSteps(
    private val interactor: GameLogic,
    private val shapeId: Long,
    private val availableColors: List<Pair<Long, Int>>,
) {
    suspend operator fun invoke() {
        interactor.imageRepository.saveColorUsage(
            shapeId,
            System.currentTimeMillis(),
            availableColors.map {
                ColoringStep(
                    id = it.first,
                    value = it.second
                )
            }
        )
    }
}
