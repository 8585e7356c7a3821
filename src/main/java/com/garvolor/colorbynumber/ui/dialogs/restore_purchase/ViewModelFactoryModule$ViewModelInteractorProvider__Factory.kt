/*
 * Builds the ViewModelInteractorProvider by handing it the IRestorePurchaseDialogInteractorDi from
 * the scope. The scope is used unchanged, and every annotation flag returns false.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "LocalVariableName", "PrivatePropertyName", "ClassName")
class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    var target = getTargetScope(scope)
    // ViewModelFactoryModule binds this interface to RestorePurchaseFragmentInteractor as a
    // singleton, so repeated builds share one interactor within that binding's scope.
    return ViewModelFactoryModule.ViewModelInteractorProvider(target.getInstance(IRestorePurchaseDialogInteractorDi::class.java) as IRestorePurchaseDialogInteractorDi)
  }


  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
