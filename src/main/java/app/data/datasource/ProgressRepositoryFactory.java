/*
 * Builds a new CategoryDbDataSource on each get() from a DbCategoryDao and the AppDatabase, both
 * taken from their providers during that call.
 */
package app.data.datasource;

import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import app.data.dao.DbCategoryDao;
import javax.inject.Provider;

public final class ProgressRepositoryFactory implements Provider {
    public final Provider<DbCategoryDao> progressDaoProvider;
    public final Provider<AppDatabase> databaseProvider;

    public ProgressRepositoryFactory(Provider<DbCategoryDao> progressDaoProvider, Provider<AppDatabase> databaseProvider) {
        this.progressDaoProvider = progressDaoProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        // DbCategoryDao goes first and AppDatabase second, as the constructor expects.
        return new CategoryDbDataSource(progressDaoProvider.get(), databaseProvider.get());
    }
}
