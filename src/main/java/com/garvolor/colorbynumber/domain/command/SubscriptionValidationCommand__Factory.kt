/*
 * Toothpick factory that creates a SubscriptionValidationCommand, supplying the
 * ISubscriptionInteractor it resolves from the scope passed in.
 */
package com.garvolor.colorbynumber.domain.command

import toothpick.Factory
import toothpick.Scope

public class SubscriptionValidationCommand__Factory : Factory<com.garvolor.colorbynumber.domain.command.SubscriptionValidationCommand> {
  public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.command.SubscriptionValidationCommand {
    val param1 = getTargetScope(scope)
    return com.garvolor.colorbynumber.domain.command.SubscriptionValidationCommand(param1.getInstance(com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor::class.java))
  }

  /**
   * The scope is returned unchanged, so the subscription interactor must be bound in that scope or
   * in one it can reach.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag returns false, so the command is not cached as a singleton or attached
   * to a scope.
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
