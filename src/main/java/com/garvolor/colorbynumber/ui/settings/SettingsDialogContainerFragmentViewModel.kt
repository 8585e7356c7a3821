/*
 * View model for the settings dialog container with no state of its own. init does nothing,
 * whether or not the model was restored.
 */
package com.garvolor.colorbynumber.ui.settings

import javax.inject.Inject

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.common.mvvm.base.view_model.ViewModelInitializer

class SettingsDialogContainerFragmentViewModel @Inject constructor()
  : ViewModelBase(), ViewModelInitializer {

  override fun init(restored: Boolean) {}
}
