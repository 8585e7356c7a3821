/*
 * Builds a GamePlayDataRepository for Toothpick by fetching its transaction executor and local
 * data source from the scope it is given.
 */
package com.garvolor.colorbynumber.data.repository.gameplay

import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

class GamePlayDataRepository__Factory : Factory<GamePlayDataRepository> {

    @Suppress("DEPRECATION")
    override fun createInstance(scope: Scope): GamePlayDataRepository {
        val targetScope: Scope = getTargetScope(scope)
        return GamePlayDataRepository(
            targetScope.getInstance(ITransactionExecutor::class.java),
            targetScope.getInstance(IGamePlayDataLocalDataSource::class.java)
        )
    }

    /**
     * Returns the caller's scope unchanged, so both dependencies come from that scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Every annotation flag returns false, so this factory marks no instance as scoped, singleton
     * or releasable.
     */
    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

}
