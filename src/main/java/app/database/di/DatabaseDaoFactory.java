/*
 * Each get() builds a new InfoSystemLocalDataSource from the current values of
 * infoSystemPopupDaoProvider and appDatabaseProvider, passed in that order. No instance is kept,
 * so repeated calls return distinct objects.
 */
package app.database.di;

import app.data.dao.InfoSystemPopupDao;

import com.garvolor.colorbynumber.data.db.room.AppDatabase;

public final class DatabaseDaoFactory implements v.a.a {
    public final v.a.a<InfoSystemPopupDao> infoSystemPopupDaoProvider;

    public final v.a.a<AppDatabase> appDatabaseProvider;

    public DatabaseDaoFactory(v.a.a<InfoSystemPopupDao> infoSystemPopupDaoProvider,
            v.a.a<AppDatabase> appDatabaseProvider) {
        this.infoSystemPopupDaoProvider = infoSystemPopupDaoProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public Object get() {
        return new InfoSystemLocalDataSource(infoSystemPopupDaoProvider.get(), appDatabaseProvider.get());
    }
}
