/*
 * Creates a TemplateDialog with its no-argument constructor and then field-injects it through
 * TemplateDialog__MemberInjector against the requesting scope. Nothing is resolved before
 * construction.
 */
package com.garvolor.colorbynumber.ui.dialogs.template

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "DEPRECATION", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class TemplateDialog__Factory : Factory<TemplateDialog> {
  private val memberInjector: MemberInjector<TemplateDialog> = TemplateDialog__MemberInjector()

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TemplateDialog {
    val targetScope = getTargetScope(scope)
    var param0: TemplateDialog
    param0 = TemplateDialog()
    val newInstance = param0

    // Field injection runs after construction, so a failed lookup in the member injector surfaces
    // here, before the dialog is returned.
    memberInjector.inject(newInstance, targetScope)
    return newInstance
  }
}
