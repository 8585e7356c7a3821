/*
 * View model for TabViewModelContract with no state and no dependencies, and nothing to set up in
 * init.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.mywork.TabViewModelContract

class MyWorkTabFragmentViewModel @Inject constructor() : ViewModelBase(), TabViewModelContract {
    override fun init(restored: Boolean) {}
}
