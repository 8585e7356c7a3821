/*
 * Hands out the ColoringStepDao that AppDatabase.getCacheDao returns, asking the database supplier
 * for the database on every get call before reading the DAO from it.
 */
package app.cache.http;

import app.data.dao.ColoringStepDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import java.util.Objects;

public final class AccountDaoFactory implements v.a.a {
  public final DatabaseModule module;

  public final v.a.a<AppDatabase> database;

  public AccountDaoFactory(DatabaseModule module, v.a.a<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseModule instance = module;
    AppDatabase appDatabase = database.get();

    // The module is only null-checked here and plays no other part in producing the DAO.
    Objects.requireNonNull(instance);
    k.u.c.i.f(appDatabase, "appDatabase");
    ColoringStepDao accountDao = appDatabase.getCacheDao();

    // A null DAO stops here with a NullPointerException carrying this message, so callers never
    // receive null.
    Objects.requireNonNull(accountDao, "Cannot return null from a non-@Nullable @Provides method");
    return accountDao;
  }
}
