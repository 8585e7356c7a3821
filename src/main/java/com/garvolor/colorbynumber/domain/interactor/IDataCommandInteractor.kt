package com.garvolor.colorbynumber.domain.interactor

/**
 * Starts the data-refresh commands (user info, subscriptions, store, game config, info system).
 */
interface IDataCommandInteractor {
    fun init()
}
