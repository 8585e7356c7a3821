package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The statistics dialog's interactor as the dialog's scope binds it (its one instance per scope);
 * the view model and the dialog see it as [IStatisticsDialogInteractor].
 */
interface IStatisticsDialogInteractorDi : IStatisticsDialogInteractor
