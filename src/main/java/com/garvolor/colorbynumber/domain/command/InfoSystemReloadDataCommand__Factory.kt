/*
 * Toothpick factory that constructs an InfoSystemReloadDataCommand with the IInfoSystemInteractor
 * it resolves from the given scope.
 */
package com.garvolor.colorbynumber.domain.command

import toothpick.Factory
import toothpick.Scope

public class InfoSystemReloadDataCommand__Factory : Factory<com.garvolor.colorbynumber.domain.command.InfoSystemReloadDataCommand> {
  public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.command.InfoSystemReloadDataCommand {
    val param1 = getTargetScope(scope)
    return com.garvolor.colorbynumber.domain.command.InfoSystemReloadDataCommand(param1.getInstance(com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor::class.java))
  }

  /**
   * No parent scope is chosen, so the info-system interactor binding has to be visible from the
   * requesting scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the command is not cached as a singleton or tied to a scope.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
