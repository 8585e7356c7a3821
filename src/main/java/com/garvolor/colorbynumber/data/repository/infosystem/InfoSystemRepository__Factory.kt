/*
 * Builds InfoSystemRepository for the Toothpick injector. createInstance pulls each of the five
 * constructor dependencies from the resolved scope by type and passes them to the constructor by
 * name. getTargetScope returns the given scope unchanged, so the lookups happen in whichever scope
 * asked for the repository. Every annotation query answers false, so Toothpick treats the type as
 * unscoped, non-singleton and non-releasable.
 */
package com.garvolor.colorbynumber.data.repository.infosystem

import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemLocalDataSource
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemRemoteDataSource
import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import toothpick.Factory
import toothpick.Scope

class InfoSystemRepository__Factory : Factory<InfoSystemRepository> {
  override fun createInstance(scope: Scope): InfoSystemRepository {
    val targetScope = getTargetScope(scope)
    // If a type has no binding reachable from this scope, getInstance fails here, before the
    // repository is built.
    val infoSystemRemoteDataSource = targetScope.getInstance(IInfoSystemRemoteDataSource::class.java)
    val infoSystemLocalDataSource = targetScope.getInstance(IInfoSystemLocalDataSource::class.java)
    val newsLocalDataSource = targetScope.getInstance(INewsLocalDataSource::class.java)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    val moshi = targetScope.getInstance(Moshi::class.java)
    return InfoSystemRepository(
        infoSystemRemoteDataSource = infoSystemRemoteDataSource, 
        infoSystemLocalDataSource = infoSystemLocalDataSource, 
        newsLocalDataSource = newsLocalDataSource, 
        dispatchers = dispatchers, 
        moshi = moshi
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
