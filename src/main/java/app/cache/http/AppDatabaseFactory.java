/*
 * Builds a Room AppDatabase under a fixed file name from an injected Context, with truncate
 * journaling and eleven migrations registered; each get() call builds a new database object.
 */
package app.cache.http;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import app.data.migration.Migrations;
import com.garvolor.colorbynumber.data.db.room.AppDatabase;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Provider {
  public final AppComponent component;

  public final Provider<Context> contextProvider;

  public AppDatabaseFactory(AppComponent component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    RoomDatabase.Builder<AppDatabase> builder =
        Room.databaseBuilder(context, AppDatabase.class, "colorbynumber-db");
    // Overrides Room's automatic journal mode choice so the rollback journal is truncated rather
    // than write-ahead logging being used.
    builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
    // Room needs a registered migration for each version step it meets on upgrade; a step not
    // covered here makes opening the database throw, since no destructive fallback is set.
    builder.addMigrations(Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3,
        Migrations.MIGRATION_4, Migrations.MIGRATION_5, Migrations.MIGRATION_6,
        Migrations.MIGRATION_7, Migrations.MIGRATION_8, Migrations.MIGRATION_9,
        Migrations.MIGRATION_10, Migrations.MIGRATION_11);
    return builder.build();
  }
}
