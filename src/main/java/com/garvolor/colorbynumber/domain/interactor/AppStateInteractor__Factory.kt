package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import toothpick.Factory
import toothpick.Scope

public class AppStateInteractor__Factory : Factory<AppStateInteractor> {
  /**
   * The app-state repository is looked up lazily, when observeAppState first runs. Each call
   * yields a separate flow, so handler and observers share state only through one instance.
   */
  public override fun createInstance(scope: Scope): AppStateInteractor =
    AppStateInteractor(getTargetScope(scope).getLazy(IAppStateRepository::class.java))

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
