/*
 * Each get() builds a new NewsLocalDataSource from the current values of newsDaoProvider and
 * appDatabaseProvider, in that argument order. Nothing is cached, so every call yields a separate
 * instance.
 */
package app.dao.di;

import app.data.dao.NewsDao;

import com.garvolor.colorbynumber.data.db.room.AppDatabase;

public final class DaoServiceFactory implements v.a.a {
    public final v.a.a<NewsDao> newsDaoProvider;

    public final v.a.a<AppDatabase> appDatabaseProvider;

    public DaoServiceFactory(v.a.a<NewsDao> newsDaoProvider,
            v.a.a<AppDatabase> appDatabaseProvider) {
        this.newsDaoProvider = newsDaoProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public Object get() {
        return new NewsLocalDataSource(newsDaoProvider.get(), appDatabaseProvider.get());
    }
}
