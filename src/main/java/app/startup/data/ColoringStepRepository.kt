/*
 * Saves, streams and looks up coloring steps, each modeled as a CategoryEntity.
 */
package app.startup.data

import app.model.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Интерфейс репозитория шагов раскрашивания картинки
 */
interface ColoringStepRepository {

    suspend fun saveColoringStep(step: CategoryEntity)

    suspend fun getColoringSteps(): Flow<List<CategoryEntity>>

    /**
     * The return is nullable, so callers must handle a missing step.
     */
    suspend fun getColoringStep(stepId: Long): CategoryEntity?

}
