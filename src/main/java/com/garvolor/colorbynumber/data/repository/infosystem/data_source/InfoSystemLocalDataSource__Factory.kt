/*
 * Toothpick factory that builds InfoSystemLocalDataSource by resolving its DAO, file data source
 * and transaction executor from the given scope and passing them to the constructor.
 */
package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.data.db.room.dao.InfoSystemPopupDao
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

class InfoSystemLocalDataSource__Factory : Factory<com.garvolor.colorbynumber.data.repository.infosystem.data_source.InfoSystemLocalDataSource> {

	/**
	 * All annotation flags are false, so Toothpick treats the class as unscoped and not a
	 * singleton.
	 */
	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	/**
	 * With no scope annotation, the scope passed in is used as is.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.repository.infosystem.data_source.InfoSystemLocalDataSource {
		val targetScope = getTargetScope(scope)
		// Dependencies are resolved in constructor order; if any binding is missing, getInstance
		// fails before the object is built.
		val param1 = targetScope.getInstance(InfoSystemPopupDao::class.java) as InfoSystemPopupDao
		val param2 = targetScope.getInstance(IFsDataSource::class.java) as IFsDataSource
		val param3 = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
		return com.garvolor.colorbynumber.data.repository.infosystem.data_source.InfoSystemLocalDataSource(param1, param2, param3)
	}
}
