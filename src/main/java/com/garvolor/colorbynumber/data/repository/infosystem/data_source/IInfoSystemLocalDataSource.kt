/*
 * Declares on-device storage for the info system. Popup state is kept per popup id string: a
 * clicked flag, a shown count and the last time shown in milliseconds. The info system itself is
 * cached as one JSON string, whose save, read and remove calls return Result.
 */
package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem

/**
 * The cached info system and per-popup state on the device.
 */
interface IInfoSystemLocalDataSource {
    suspend fun isClickedOnPopup(id: String): Boolean
    suspend fun setClickedOnPopup(id: String, clicked: Boolean)
    suspend fun getCountPopupShown(id: String): Int
    suspend fun setCountPopupShown(id: String, count: Int)
    suspend fun saveInfoSystemCache(infoSystemJson: String): Result<Unit>
    suspend fun getInfoSystemCache(): Result<String?>
    suspend fun removeInfoSystemCache(): Result<Unit>
    suspend fun updateItems(items: List<InfoSystemItem>)
    suspend fun getLastTimeWhenPopupWasShown(id: String): Long
    suspend fun saveTimeWhenPopupWasShown(id: String, timeMs: Long )
}
