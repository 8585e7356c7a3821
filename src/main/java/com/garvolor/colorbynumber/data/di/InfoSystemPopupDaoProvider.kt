/*
 * Exposes the info-system popup DAO for injection by delegating to the injected AppDatabase.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.InfoSystemPopupDao

class InfoSystemPopupDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<InfoSystemPopupDao> {

    /**
     * This is a pure delegation with no state kept between calls.
     */
    override fun get(): InfoSystemPopupDao =
        appDatabase.infoSystemPopupDao()
}
