/*
 * Builds ClassicGameColoringOrchestrator for Toothpick by fetching its three constructor
 * dependencies from the scope and passing them in constructor order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import toothpick.Factory
import toothpick.Scope

class ClassicGameColoringOrchestrator__Factory : Factory<ClassicGameColoringOrchestrator> {

  override fun createInstance(scope: Scope): ClassicGameColoringOrchestrator {
    // getTargetScope returns the scope it was given, so each dependency is looked up from the
    // caller's own scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ImageClickProcessor::class.java) as ImageClickProcessor
    val param2 = targetScope.getInstance(PaletteAutoSelector::class.java) as PaletteAutoSelector
    val param3 = targetScope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    return ClassicGameColoringOrchestrator(param1,param2,param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags report false, so Toothpick treats the orchestrator as unscoped and builds a new
   * one on each request instead of caching it.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
