package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The restore-purchase dialog's view model as the dialog sees it: only the screen's lifecycle.
 */
interface IRestorePurchaseDialogViewModel : IFragmentViewModel
