package com.garvolor.colorbynumber.domain.interactor

/**
 * Schedules the local notifications.
 */
interface INotificationsInteractor {

}
