/*
 * Serves PausePopupContentDao to injection by asking the injected AppDatabase for
 * popupContentDao() on each get() call; this class caches nothing.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.PausePopupContentDao

class PopupContentDaoProvider @Inject constructor(
    private val database: AppDatabase
) : Provider<PausePopupContentDao> {

    override fun get(): PausePopupContentDao {
        return database.popupContentDao()
    }
}
