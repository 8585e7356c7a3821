/*
 * Splits popup data into the server load, the saved copy and its removal, each wrapped in Result,
 * and per-popup bookkeeping keyed by a string id.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemModel

/**
 * The info system (server popups): loading, caching and per-popup shown/clicked state.
 */
interface IInfoSystemRepository {
    suspend fun clickedOnPopup(id: String)
    suspend fun getCountPopupShown(id: String): Int
    suspend fun getLastTimeWhenPopupWasShown(id: String): Long
    suspend fun isClickedOnPopup(id: String): Boolean
    suspend fun loadInfoSystem(): Result<InfoSystemModel>
    suspend fun loadSavedInfoSystem(): Result<InfoSystemModel>
    /**
     * The show time comes from the caller in milliseconds and is read back as a Long by
     * getLastTimeWhenPopupWasShown.
     */
    suspend fun popupWasShown(id: String, timeMs: Long)
    suspend fun removeSavedInfoSystem(): Result<Unit>
}
