/*
 * Hands the game-play DAO to injection by asking the injected AppDatabase for it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.data.db.room.dao.GamePlayDataDao

class GamePlayDataDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<GamePlayDataDao> {

    /**
     * Delegates to AppDatabase on every call and keeps nothing cached here.
     */
    override fun get(): GamePlayDataDao =
        appDatabase.gamePlayDataDao()
}
