package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The settings dialog container's interactor as the container's scope binds it: the view model's
 * side plus the lifecycle calls of the screen.
 */
interface ISettingsDialogContainerFragmentInteractorDi : ISettingsDialogContainerFragmentInteractor,
    IInteractorInitializer
