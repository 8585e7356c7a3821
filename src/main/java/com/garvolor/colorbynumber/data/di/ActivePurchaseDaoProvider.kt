/*
 * Supplies the active-purchase DAO from the injected Room database, asking the database for it on
 * each get() rather than holding it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.ActivePurchaseDao
import javax.inject.Inject
import javax.inject.Provider

class ActivePurchaseDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<ActivePurchaseDao> {
    override fun get(): ActivePurchaseDao = appDatabase.activePurchaseDao()
}
