/*
 * Builds FsDataSource objects for the Toothpick injector. createInstance asks the scope from
 * getTargetScope, which is just the scope passed in, for a TmLogger, an IDispatchers and a
 * FileSystemApi, and passes them to the constructor. Every has...Annotation method returns false,
 * so FsDataSource is declared neither scoped, singleton nor releasable.
 */
package com.garvolor.colorbynumber.data.repository.fs.data_source

import com.garvolor.colorbynumber.data.fs.FileSystemApi
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

internal class FsDataSource__Factory : Factory<FsDataSource> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): FsDataSource {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(TmLogger::class.java) as TmLogger
        val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        val param3 = targetScope.getInstance(FileSystemApi::class.java) as FileSystemApi
        // The arguments must stay in the constructor's order: logger, dispatchers, file system.
        return FsDataSource(param1, param2, param3)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
