package com.garvolor.colorbynumber.ui.dialogs.template

import javax.inject.Inject
import templatedialog.ITemplateDialogArgs
import toothpick.Lazy

/**
 * Keeps the template dialog arguments behind a Lazy, resolving them on first get().
 */
class TemplateFragmentInteractor @Inject constructor(val arguments: Lazy<ITemplateDialogArgs>) {

}
