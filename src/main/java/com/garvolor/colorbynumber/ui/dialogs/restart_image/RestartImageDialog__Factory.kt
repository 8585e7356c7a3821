/*
 * Creates RestartImageDialog through its no-argument constructor, then fills its injected fields
 * via RestartImageDialog__MemberInjector using the scope it was given unchanged. Since fields are
 * set after construction, they are unavailable in the dialog's constructor and initializers.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RestartImageDialog__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog> {
  /**
   * Created once per factory and reused for every dialog this factory builds.
   */
  private val memberInjector: MemberInjector<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog> = RestartImageDialog__MemberInjector()

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog {
    val targetScope = getTargetScope(scope)
    val restartImageDialog = com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog()
    memberInjector.inject(restartImageDialog, targetScope)
    return restartImageDialog
  }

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
}
