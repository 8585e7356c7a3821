/*
 * Hands out the MilestoneDao of the AppDatabase from an injected provider; each get() asks that
 * provider again, so whether the database is shared depends on its scoping.
 */
package app.cache.http;

import app.data.dao.MilestoneDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;
import javax.inject.Provider;

public final class AppDatabaseUDaoFactory implements Provider {
  public final AppComponent component;

  public final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseUDaoFactory(AppComponent component, Provider<AppDatabase> appDatabaseProvider) {
    this.component = component;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = appDatabaseProvider.get();
    MilestoneDao instance = database.milestoneDao();
    // milestoneDao() returning null ends in a NullPointerException rather than a null result.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
