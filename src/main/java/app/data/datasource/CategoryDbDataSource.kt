/*
 * Persists categories in the Room database through DbCategoryDao and reads them back. Writes map
 * CategoryEntity to DbCategoryEntity, and reads convert rows with CoroutineUtils.toCategoryEntity,
 * either once or as a flow.
 */
package app.data.datasource

import androidx.room.withTransaction
import app.data.dao.DbCategoryDao
import app.entities.DbCategoryEntity
import app.model.CategoryEntity
import app.startup.data.ColoringStepRepository
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CategoryDbDataSource(
    private val parsedCategoryDao: DbCategoryDao,
    private val appDatabase: AppDatabase
) : ColoringStepRepository {
    /**
     * categoryType is stored as its value, so a null type stays null. localIconBadgePath is kept
     * in the categoryImageIcon column.
     */
    private fun CategoryEntity.toDbModel(): DbCategoryEntity {
        return DbCategoryEntity(
            id = id,
            categoryName = categoryName,
            categoryType = categoryType?.value,
            categoryImageIcon = localIconBadgePath
        )
    }

    override suspend fun saveCategory(coloringStepEntity: CategoryEntity) {
        // The lookup and the write run in one transaction, so no row can appear between the
        // existence check and the choice between insert and update.
        appDatabase.withTransaction {
            if (parsedCategoryDao.getById(coloringStepEntity.id) == null) {
                parsedCategoryDao.insertAll(coloringStepEntity.toDbModel())
            } else {
                parsedCategoryDao.update(coloringStepEntity.toDbModel())
            }
        }
    }

    override suspend fun getAllCategoriesUpdates(): Flow<List<CategoryEntity>> {
        // Each list the DAO emits is converted element by element, so subscribers get a new list
        // whenever the table changes.
        return parsedCategoryDao.observeAll().map { list -> list.map { CoroutineUtils.toCategoryEntity(it) } }
    }

    override suspend fun getCategory(id: Long): CategoryEntity? {
        // Returns null when no row has this id.
        return parsedCategoryDao.getById(id)?.let { CoroutineUtils.toCategoryEntity(it) }
    }
}
