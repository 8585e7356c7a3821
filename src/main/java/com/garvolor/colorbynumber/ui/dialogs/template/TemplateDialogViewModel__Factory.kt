/*
 * Creates TemplateDialogViewModel for Toothpick. It resolves the interactor contract and the
 * dialog arguments from the requesting scope and calls the constructor. It then runs the
 * BaseViewModel member injector on the new object, so fields declared in that base class are
 * filled from the same scope. Construction has to come first, because member injection works on a
 * finished instance.
 */
package com.garvolor.colorbynumber.ui.dialogs.template

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import templatedialog.ITemplateDialogArgs
import templatefragment.TemplateFragmentInteractorContract
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "DEPRECATION", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class TemplateDialogViewModel__Factory : Factory<TemplateDialogViewModel> {
  /**
   * Typed to BaseViewModel because only fields inherited from that class are injected;
   * TemplateDialogViewModel declares no injected fields of its own.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TemplateDialogViewModel {
    val targetScope = getTargetScope(scope)
    var param0: TemplateFragmentInteractorContract
    param0 = targetScope.getInstance(TemplateFragmentInteractorContract::class.java) as TemplateFragmentInteractorContract

    var param1: ITemplateDialogArgs
    param1 = targetScope.getInstance(ITemplateDialogArgs::class.java) as ITemplateDialogArgs

    val newInstance = TemplateDialogViewModel(param0, param1)
    memberInjector.inject(newInstance, targetScope)
    return newInstance
  }
}
