/*
 * Hands out the SettingsDao of the AppDatabase from an injected provider; each get() asks that
 * provider again, so whether the database is shared depends on its scoping.
 */
package app.cache.http;

import app.data.dao.SettingsDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;
import javax.inject.Provider;

public final class AppDatabaseDaoFactory implements Provider {
  public final AppComponent component;

  public final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseDaoFactory(AppComponent component, Provider<AppDatabase> appDatabaseProvider) {
    this.component = component;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = appDatabaseProvider.get();
    SettingsDao instance = database.settingsDao();
    // settingsDao() returning null ends in a NullPointerException rather than a null result.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
