/*
 * Persists per-image play progress in the ImageProgressEntity table and reads it back either in
 * full or filtered by imageId. Writes go through an insertion adapter whose SQL turns a zero id
 * into NULL and replaces a row on conflict. Each write wraps its adapter call between c() and g()
 * on the shared database, and l() is reached only when no exception occurred. Each read builds a
 * one-shot statement and maps the six columns into entities. It then closes the cursor and
 * releases the statement in a finally block, so the callable cannot run a second time.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.ImageProgressEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImageProgressDaoImpl implements ImageProgressDao {
    public final s.a0.j database;

    /**
     * Shared by insertAll and insert, with values bound in the column order of its SQL.
     */
    public final s.a0.f<ImageProgressEntity> insertionAdapter;

    public final s.a0.e<ImageProgressEntity> updateAdapter;

    public ImageProgressDaoImpl(s.a0.j database) {
        this.database = database;
        this.insertionAdapter = new s.a0.f<ImageProgressEntity>(database) {
            @Override
            public String b() {
                // nullif(?, 0) writes an id of 0 as NULL and writes any other id as given. For
                // example, 0 becomes NULL and 12 stays 12. OR REPLACE lets a row that conflicts
                // with an existing one overwrite it.
                return "INSERT OR REPLACE INTO `ImageProgressEntity` (`id`,`imageId`,`isInProgress`,`isCompleted`,`currentPlayTime`,`totalPlayTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(s.c0.a.f.f statement, ImageProgressEntity value) {
                // id is a primitive long, so no null branch is needed here. The zero case is
                // handled in the SQL, not in Java.
                statement.a.bindLong(1, value.id);
                statement.a.bindLong(2, value.imageId);
                // isInProgress and isCompleted are stored as 1 or 0. The read paths turn any
                // nonzero value back into true.
                final int _tmp = value.isInProgress ? 1 : 0;
                statement.a.bindLong(3, _tmp);
                final int _tmp_1 = value.isCompleted ? 1 : 0;
                statement.a.bindLong(4, _tmp_1);
                statement.a.bindLong(5, value.currentPlayTime);
                statement.a.bindLong(6, value.totalPlayTime);
            }
        };
        // Binds seven values: the six columns in SET order, then id again for the WHERE clause.
        this.updateAdapter = new s.a0.e<ImageProgressEntity>(database) {
            @Override
            public void d(s.c0.a.f.f statement, ImageProgressEntity value) {
                statement.a.bindLong(1, value.id);
                statement.a.bindLong(2, value.imageId);
                final int _tmp = value.isInProgress ? 1 : 0;
                statement.a.bindLong(3, _tmp);
                final int _tmp_1 = value.isCompleted ? 1 : 0;
                statement.a.bindLong(4, _tmp_1);
                statement.a.bindLong(5, value.currentPlayTime);
                statement.a.bindLong(6, value.totalPlayTime);
                // Position 7 repeats id for WHERE `id` = ?, so the row is found by the entity's
                // own id and its id column is rewritten with that same value. For example, id 5
                // gives SET `id` = 5 ... WHERE `id` = 5.
                statement.a.bindLong(7, value.id);
            }

            @Override
            public String b() {
                // OR REPLACE means that if the new values collide with another row on a unique
                // constraint, SQLite deletes that other row instead of failing the update.
                return "UPDATE OR REPLACE `ImageProgressEntity` SET `id` = ?,`imageId` = ?,`isInProgress` = ?,`isCompleted` = ?,`currentPlayTime` = ?,`totalPlayTime` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insertAll(final ImageProgressEntity[] entities,
            k.s.d<? super long[]> continuation) {
        return s.a0.c.b(database, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                // The whole array goes through one adapter call inside one c()/g() bracket, so l()
                // is reached only if no entity's write threw.
                database.c();
                try {
                    // The long[] from the adapter is returned to the caller unchanged.
                    long[] _result = insertionAdapter.f(entities);
                    database.l();
                    return _result;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ImageProgressEntity entity, k.s.d<? super Integer> continuation) {
        return s.a0.c.b(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.c();
                try {
                    int _total = 0;
                    // The entity is wrapped in a one-element array. The result is the length of
                    // the array f returns, not any id inside it, and _total starts at 0, so the
                    // sum is just that length.
                    _total += insertionAdapter.f(new ImageProgressEntity[] {entity}).length;
                    database.l();
                    return _total;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(k.s.d<? super List<ImageProgressEntity>> continuation) {
        // No filter and no arguments, so every progress row is returned.
        final String _sql = "SELECT * FROM ImageProgressEntity";
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 0);
        return s.a0.c.b(database, false, new Callable<List<ImageProgressEntity>>() {
            @Override
            public List<ImageProgressEntity> call() throws Exception {
                // Column positions are resolved by name once, before the row loop.
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
                    final int _cursorIndexOfImageId = MediaSessionCompat.Q(_cursor, "imageId");
                    final int _cursorIndexOfIsInProgress = MediaSessionCompat.Q(_cursor, "isInProgress");
                    final int _cursorIndexOfIsCompleted = MediaSessionCompat.Q(_cursor, "isCompleted");
                    final int _cursorIndexOfCurrentPlayTime = MediaSessionCompat.Q(_cursor, "currentPlayTime");
                    final int _cursorIndexOfTotalPlayTime = MediaSessionCompat.Q(_cursor, "totalPlayTime");
                    // Sized from the cursor's row count, so an empty table gives an empty list
                    // rather than null.
                    final List<ImageProgressEntity> _result = new ArrayList<ImageProgressEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ImageProgressEntity _item;
                        final long _tmpId;
                        // id and imageId are read as plain longs with no NULL check, unlike the
                        // nullable id in the completion-stats mapping.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpImageId;
                        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
                        final boolean _tmpIsInProgress;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsInProgress);
                        // Nonzero means true, matching the 1 or 0 binding used on insert.
                        _tmpIsInProgress = _tmp != 0;
                        final boolean _tmpIsCompleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
                        _tmpIsCompleted = _tmp_1 != 0;
                        final long _tmpCurrentPlayTime;
                        _tmpCurrentPlayTime = _cursor.getLong(_cursorIndexOfCurrentPlayTime);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        _item = new ImageProgressEntity(_tmpId,_tmpImageId,_tmpIsInProgress,_tmpIsCompleted,_tmpCurrentPlayTime,_tmpTotalPlayTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released. Both steps sit in
                    // finally, so an exception while mapping still frees them.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllByImageId(final long imageId,
            k.s.d<? super List<ImageProgressEntity>> continuation) {
        final String _sql = "SELECT * FROM ImageProgressEntity where imageId = ?";
        // One argument slot for the single ? in the WHERE clause.
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 1);
        int _argIndex = 1;
        // imageId goes into position 1 here, when getAllByImageId is called, so the filter value
        // is fixed before the callable runs.
        _statement.d(_argIndex, imageId);
        return s.a0.c.b(database, false, new Callable<List<ImageProgressEntity>>() {
            @Override
            public List<ImageProgressEntity> call() throws Exception {
                // The mapping below repeats getAll's loop field for field, so any column change
                // has to be made in both places.
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
                    final int _cursorIndexOfImageId = MediaSessionCompat.Q(_cursor, "imageId");
                    final int _cursorIndexOfIsInProgress = MediaSessionCompat.Q(_cursor, "isInProgress");
                    final int _cursorIndexOfIsCompleted = MediaSessionCompat.Q(_cursor, "isCompleted");
                    final int _cursorIndexOfCurrentPlayTime = MediaSessionCompat.Q(_cursor, "currentPlayTime");
                    final int _cursorIndexOfTotalPlayTime = MediaSessionCompat.Q(_cursor, "totalPlayTime");
                    final List<ImageProgressEntity> _result = new ArrayList<ImageProgressEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ImageProgressEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpImageId;
                        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
                        final boolean _tmpIsInProgress;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsInProgress);
                        _tmpIsInProgress = _tmp != 0;
                        final boolean _tmpIsCompleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
                        _tmpIsCompleted = _tmp_1 != 0;
                        final long _tmpCurrentPlayTime;
                        _tmpCurrentPlayTime = _cursor.getLong(_cursorIndexOfCurrentPlayTime);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        _item = new ImageProgressEntity(_tmpId,_tmpImageId,_tmpIsInProgress,_tmpIsCompleted,_tmpCurrentPlayTime,_tmpTotalPlayTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Same cleanup order as getAll: the cursor first, then the single-use
                    // statement, even on failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
