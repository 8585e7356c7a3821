/*
 * Hands out the ImageDao that AppDatabase.getHistoryDao returns, asking the database supplier for
 * the database on every get call and requiring a non-null module.
 */
package app.cache.http;

import app.data.dao.ImageDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import java.util.Objects;

public final class UserDaoFactory implements v.a.a {
  public final DatabaseModule module;

  public final v.a.a<AppDatabase> database;

  public UserDaoFactory(DatabaseModule module, v.a.a<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseModule instance = module;
    AppDatabase appDatabase = database.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(appDatabase, "appDatabase");
    ImageDao userDao = appDatabase.getHistoryDao();

    // A null ImageDao makes this throw a NullPointerException with the given message, so callers
    // never see null.
    Objects.requireNonNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
    return userDao;
  }
}
