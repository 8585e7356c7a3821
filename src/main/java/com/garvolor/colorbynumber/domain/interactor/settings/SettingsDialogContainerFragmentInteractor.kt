/*
 * Interactor for the settings dialog container: it has no dependencies and does no work of its
 * own, and init ignores the restored flag.
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsDialogContainerFragmentInteractor

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor

class SettingsDialogContainerFragmentInteractor @Inject constructor() : BaseFragmentInteractor(),
  ISettingsDialogContainerFragmentInteractorDi {
  override fun init(restored: Boolean) = Unit
}
