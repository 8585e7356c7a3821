/*
 * Hands out the InfoSystemPopupDao that AppDatabase.getProgressDao returns, taking the database
 * from its supplier on every get call and requiring a non-null module.
 */
package app.cache.http;

import app.data.dao.InfoSystemPopupDao;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import java.util.Objects;

public final class ImageDaoFactory implements v.a.a {
  public final DatabaseModule module;

  public final v.a.a<AppDatabase> database;

  public ImageDaoFactory(DatabaseModule module, v.a.a<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseModule instance = module;
    AppDatabase appDatabase = database.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(appDatabase, "appDatabase");
    InfoSystemPopupDao imageDao = appDatabase.getProgressDao();

    // When getProgressDao returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    Objects.requireNonNull(imageDao, "Cannot return null from a non-@Nullable @Provides method");
    return imageDao;
  }
}
