package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

public class AppStateInteractor__Factory : Factory<AppStateInteractor> {
  /**
   * The class has no dependencies, so scope is ignored. Each call yields a separate flow, so
   * handler and observers share state only through one instance.
   */
  public override fun createInstance(scope: Scope): AppStateInteractor = AppStateInteractor()

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
