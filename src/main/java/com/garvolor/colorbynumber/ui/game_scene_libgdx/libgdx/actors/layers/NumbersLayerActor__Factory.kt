/*
 * Builds NumbersLayerActor for the Toothpick injector by resolving its four constructor arguments
 * from the given scope. Every annotation check returns false and the target scope is the scope
 * passed in, so the factory binds no instance to a particular scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import toothpick.Factory
import toothpick.Scope

class NumbersLayerActor__Factory : Factory<NumbersLayerActor> {
  override fun createInstance(scope: Scope): NumbersLayerActor {
    val targetScope = getTargetScope(scope)
    // The argument order must match the NumbersLayerActor constructor: context, game data
    // provider, font provider, then draw events producer.
    return NumbersLayerActor(targetScope.getInstance(Context::class.java),targetScope.getInstance(IGameDataProvider::class.java),targetScope.getInstance(ISimpleFontProvider::class.java),targetScope.getInstance(IGlDrawEventsProducer::class.java))
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false
}
