package com.garvolor.colorbynumber.domain.interactor.settings

/**
 * The settings dialog container's interactor as its view model sees it; the view model calls
 * nothing on it.
 */
interface ISettingsDialogContainerFragmentInteractor
