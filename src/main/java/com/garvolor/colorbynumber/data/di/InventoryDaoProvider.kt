/*
 * Provides the inventory DAO for injection by asking the injected AppDatabase for it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.InventoryDao

class InventoryDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<InventoryDao> {

    /**
     * Every call delegates to AppDatabase, with nothing held in this object.
     */
    override fun get(): InventoryDao =
        appDatabase.inventoryDao()
}
