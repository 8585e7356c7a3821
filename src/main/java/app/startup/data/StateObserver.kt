package app.startup.data

import app.domain.repository.HeaderData

/**
 * Обсервер состояния
 */
interface StateObserver {

    /**
     * Колбек, который вызывается при изменении состояния
     */
    fun onStateChanged(state: HeaderData)

}
