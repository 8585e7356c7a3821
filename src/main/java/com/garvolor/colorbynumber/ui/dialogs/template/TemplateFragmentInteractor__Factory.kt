/*
 * Creates a TemplateFragmentInteractor and passes it a Lazy for ITemplateDialogArgs from the
 * requesting scope, rather than the arguments themselves.
 */
package com.garvolor.colorbynumber.ui.dialogs.template

import templatedialog.ITemplateDialogArgs
import toothpick.Factory
import toothpick.Lazy
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class TemplateFragmentInteractor__Factory : Factory<TemplateFragmentInteractor> {

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TemplateFragmentInteractor {
    val targetScope = getTargetScope(scope)
    var param0: Lazy<ITemplateDialogArgs>
    // getLazy defers the lookup, so the scope needs ITemplateDialogArgs only when get() is first
    // called on the Lazy, not when the interactor is built.
    param0 = targetScope.getLazy(ITemplateDialogArgs::class.java) as Lazy<ITemplateDialogArgs>

    return TemplateFragmentInteractor(param0)
  }
}
