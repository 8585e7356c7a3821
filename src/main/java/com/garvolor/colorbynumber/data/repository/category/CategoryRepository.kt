/*
 * Reads single categories from the database, publishes the full list through a replaying shared
 * flow, and saves categories after storing their badge icon locally. Only initialize feeds the
 * flow, so collectors of getAllCategoriesUpdates receive nothing until it runs. saveCategory
 * downloads the icon, replaces the stored file, and writes the category with the local path, or
 * without the path when storing the file fails.
 */
package com.garvolor.colorbynumber.data.repository.category

import com.garvolor.colorbynumber.data.repository.category.data_source.ICategoryDbDataSource
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.logger.LogTag
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository

class CategoryRepository @Inject constructor(
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val imageRemoteDataSource: IImageRemoteDataSource,
    private val categoryDbDataSource: ICategoryDbDataSource,
    private val fsDataSource: IFsDataSource,
) : ICategoryRepository {

    /**
     * With replay = 1, late collectors get the latest list, and DROP_OLDEST keeps emit from
     * suspending when the buffer is full.
     */
    private val categoryUpdates: MutableSharedFlow<List<Category>> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun getAllCategoriesUpdates(): Flow<List<Category>> {
        return categoryUpdates
    }

    override suspend fun getBy(categoryId: Long): Category? {
        return categoryDbDataSource.getCategory(CategoryId(categoryId))
    }

    override fun initialize() {
        // The load runs on the application scope, so it outlives the caller; saveCategory never
        // emits, so the flow shows the database only as it was at this moment.
        applicationScope.launch(dispatchers.io) {
            categoryUpdates.emit(categoryDbDataSource.getAllCategories())
        }
    }

    override suspend fun saveCategory(category: Category) {
        val iconBadgePath = category.iconBadgePath
        // A category with no badge is stored as given, with no download.
        if (iconBadgePath == null) {
            categoryDbDataSource.saveCategory(category)
            return
        }
        val imageResult: Result<FilePath> = imageRemoteDataSource.loadFile(
            fileUrl = iconBadgePath.fileUrlPath.stringUrlPath,
        )
            .fold(
                onSuccess = { imageStream ->
                    fsDataSource.clearCategoryImage(category.id.value)
                    imageStream.byteStream().use { imageInputStream ->
                        fsDataSource.saveCategoryIcon(category.id.value, imageStream = imageInputStream)
                    }.onFailure {
                        // If writing the icon fails, the category is stored with no local path,
                        // and the failure still reaches imageResult.
                        categoryDbDataSource.saveCategory(category.copy(localIconBadgePath = null))
                    }
                },
                onFailure = { error -> Result.failure(error) },
            )

        imageResult.exceptionOrNull()?.let { error ->
            Logger.nonFatal(LogTag("CNA-444"), error)
        }
        // On any failure the method returns here after logging, so no row with a local icon path
        // is written.
        val categoryImagePath = imageResult.getOrNull() ?: return
        val localCategory = category.copy(localIconBadgePath = ImagePath.of(categoryImagePath))
        categoryDbDataSource.saveCategory(localCategory)
    }
}
