/*
 * Builds UnsupportedDeviceDialogInteractor for the toothpick injector by calling its no-argument
 * constructor, so nothing is read from the scope.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import toothpick.Factory
import toothpick.Scope

class UnsupportedDeviceDialogInteractor__Factory : Factory<UnsupportedDeviceDialogInteractor> {
  public override fun createInstance(scope: Scope): UnsupportedDeviceDialogInteractor {
    return UnsupportedDeviceDialogInteractor()
  }

  /**
   * Every annotation flag below reports false, and getTargetScope returns the scope it is given,
   * so construction happens in whichever scope asks.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
