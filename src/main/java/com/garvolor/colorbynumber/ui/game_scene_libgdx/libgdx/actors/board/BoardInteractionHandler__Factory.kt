/*
 * Toothpick factory that makes a new BoardInteractionHandler from the requesting scope, looking up
 * only the IScreenInfo it needs for hit-testing. Every annotation flag is false, so through this
 * factory the handler is neither scoped nor a singleton. Separate lookups can therefore receive
 * different handlers unless the scope binds the type otherwise.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo

import toothpick.Factory
import toothpick.Scope

class BoardInteractionHandler__Factory : Factory<BoardInteractionHandler> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): BoardInteractionHandler {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(IScreenInfo::class.java) as IScreenInfo
    return BoardInteractionHandler(
      screenInfo = param1
    )
  }
}
