/*
 * Creates CategoryRepository for Toothpick, resolving its five dependencies from the requesting
 * scope.
 */
package com.garvolor.colorbynumber.data.repository.category

import com.garvolor.colorbynumber.data.repository.category.data_source.ICategoryDbDataSource
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import toothpick.Factory
import toothpick.Scope

class CategoryRepository__Factory : Factory<CategoryRepository> {
    override fun createInstance(scope: Scope): CategoryRepository {
        val factoryScope = getTargetScope(scope)
        // The arguments must follow the constructor order: dispatchers, application scope, image
        // remote source, database source, file system source.
        return CategoryRepository(
            factoryScope.getInstance(IDispatchers::class.java),
            factoryScope.getInstance(IApplicationScope::class.java),
            factoryScope.getInstance(IImageRemoteDataSource::class.java),
            factoryScope.getInstance(ICategoryDbDataSource::class.java),
            factoryScope.getInstance(IFsDataSource::class.java)
        )
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    /**
     * Every annotation flag is false, so each request builds a new CategoryRepository, and each
     * instance has its own categoryUpdates flow that only that instance's initialize fills.
     */
    override fun hasReleasableAnnotation(): Boolean = false
}
