package com.garvolor.colorbynumber.ui.settings

import androidx.lifecycle.LiveData
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The settings root screen's view model as its fragment sees it: the rows to show and whether the
 * progress overlay shows.
 */
interface ISettingsFragmentViewModel : IViewModelInitializer {
    val uiItems: LiveData<List<SettingsUiItem>>
    val progress: LiveData<Boolean>
}
