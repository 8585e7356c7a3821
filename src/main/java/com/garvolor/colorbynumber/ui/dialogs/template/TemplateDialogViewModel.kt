package com.garvolor.colorbynumber.ui.dialogs.template

import javax.inject.Inject
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import templatedialog.ITemplateDialogArgs
import templatedialog.ITemplateDialogPresenter
import templatefragment.TemplateFragmentInteractorContract

/**
 * Implements the template dialog presenter on top of ViewModelBase, taking an interactor contract
 * and dialog arguments through its injected constructor. init and onConfirmationClicked have empty
 * bodies.
 */
class TemplateDialogViewModel @Inject constructor(templateFragmentInteractor: TemplateFragmentInteractorContract, templateDialogArgs: ITemplateDialogArgs) : ViewModelBase(), ITemplateDialogPresenter {

  override fun init(restored: Boolean) {
  }

  override fun onConfirmationClicked() {
  }

}
