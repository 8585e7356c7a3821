/*
 * Toothpick factory for GameDataProvider. createInstance pulls the objects pool, app info tracker,
 * game data sink and start-popup binding from the given scope in constructor order. Its flags
 * request no singleton or scope. The one shared instance per game scope therefore comes from the
 * singleton() binding installed in SeldaZoLibgdxFragment.onScopeCreated, not from this factory.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataSink
import com.garvolor.common.platform.IAppInfoTracker
import toothpick.Factory
import toothpick.Scope

class GameDataProvider__Factory : Factory<GameDataProvider> {
    override fun createInstance(scope: Scope): GameDataProvider = getTargetScope(scope).let {
        GameDataProvider(
            it.getInstance(ObjectsPool::class.java),
            it.getInstance(IAppInfoTracker::class.java),
            it.getInstance(IGameDataSink::class.java),
            it.getInstance(IGameStartPopupLibgdxBinding::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
}
