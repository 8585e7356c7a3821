package com.garvolor.colorbynumber.data.repository.category

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Gallery categories saved through the category repository over the app scope's bindings
 * (ImageDataModule over the app database) and published back with their types: POPULAR, stored
 * without a type name, is known again by its id.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryRepositoryTest {
    @Test
    fun storeCategoriesAreSavedAndPublished() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        // The icon download source is not bound yet; these categories have no badge, so it
        // is never called.
        val scope = Toothpick.openScopes(App.SCOPE_NAME, "CategoryRepositoryTest").installModules(object : Module() {
            init {
                bind(IImageRemoteDataSource::class.java).toInstance(object : IImageRemoteDataSource {
                    override suspend fun loadFile(fileUrl: String) = throw AssertionError(fileUrl)
                })
            }
        })
        val repository: ICategoryRepository = scope.getInstance(CategoryRepository::class.java)

        repository.saveCategory(Category(CategoryId(1), "All", CategoryType.ALL))
        repository.saveCategory(Category(CategoryType.POPULAR.categoryId!!, "Popular", CategoryType.POPULAR))
        repository.saveCategory(Category(CategoryId(3), "New", CategoryType.NEW))
        repository.initialize()

        val stored = withTimeout(10_000) { repository.getAllCategoriesUpdates().first() }
        assertEquals(listOf("All" to CategoryType.ALL, "New" to CategoryType.NEW, "Popular" to CategoryType.POPULAR),
            stored.sortedBy { it.id.value }.map { it.categoryName to it.categoryType })
        Toothpick.closeScope("CategoryRepositoryTest")
    }
}
