/*
 * Hands out the ImageProgressDao that AppDatabase.getGameDao returns, pulling the database from
 * its supplier on each get call before reading the DAO.
 */
package app.cache.http;

import app.data.dao.ImageProgressDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import java.util.Objects;

public final class ProgressDaoFactory implements v.a.a {
  public final DatabaseModule module;

  public final v.a.a<AppDatabase> database;

  public ProgressDaoFactory(DatabaseModule module, v.a.a<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseModule instance = module;
    AppDatabase appDatabase = database.get();

    // The module is only null-checked and is not used to build the DAO.
    Objects.requireNonNull(instance);
    k.u.c.i.f(appDatabase, "appDatabase");
    ImageProgressDao progressDao = appDatabase.getGameDao();

    // Throws a NullPointerException with this message if getGameDao returns null.
    Objects.requireNonNull(progressDao, "Cannot return null from a non-@Nullable @Provides method");
    return progressDao;
  }
}
