/*
 * Builds a ViewModelInteractorProvider by resolving an IStatisticsDialogInteractorDi from the
 * requesting scope and handing it to the constructor. ViewModelFactoryModule binds that interface
 * to StatisticsDialogInteractor as a singleton, so providers built in that scope wrap the same
 * interactor.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    var param0: IStatisticsDialogInteractorDi
    // Resolved when the provider is built, not when its get() runs.
    param0 = targetScope.getInstance(IStatisticsDialogInteractorDi::class.java) as IStatisticsDialogInteractorDi

    return ViewModelFactoryModule.ViewModelInteractorProvider(param0)
  }
}
