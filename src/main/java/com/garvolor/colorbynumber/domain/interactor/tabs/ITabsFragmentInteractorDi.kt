package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

/**
 * The tabs screen's interactor as its scope binds it: the fragment's actions, the state its view
 * model observes, and the screen lifecycle calls.
 */
interface ITabsFragmentInteractorDi :
    ITabsFragmentActions,
    ITabsControllerObserver,
    IInteractorInitializer,
    IBaseActions
