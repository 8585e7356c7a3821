/*
 * Hands out the NewsDao that AppDatabase.getPaletteDao returns, getting the database from its
 * supplier on every call and requiring the module to be non-null.
 */
package app.cache.http;

import app.data.dao.NewsDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import java.util.Objects;

public final class SessionDaoFactory implements v.a.a {
  public final DatabaseModule module;

  public final v.a.a<AppDatabase> database;

  public SessionDaoFactory(DatabaseModule module, v.a.a<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseModule instance = module;
    AppDatabase appDatabase = database.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(appDatabase, "appDatabase");
    NewsDao sessionDao = appDatabase.getPaletteDao();

    // A null NewsDao is rejected here with a NullPointerException carrying this message rather
    // than returned.
    Objects.requireNonNull(sessionDao, "Cannot return null from a non-@Nullable @Provides method");
    return sessionDao;
  }
}
