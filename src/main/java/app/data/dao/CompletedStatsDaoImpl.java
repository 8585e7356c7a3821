/*
 * Stores and reads image completion-statistics rows in the ImageCompletedStatsEventEntity table,
 * mapping each entity field to a column and sending the mode through GameModeConverter in both
 * directions. There are two ways to remove rows by id. One sets isValid to 0, so the rows drop out
 * of the observed isValid = 1 query but stay in the table. The other deletes them. Every write
 * runs between c() and g() on the shared database, and l() is reached only when the work before it
 * did not throw. The observed query reuses one prepared statement across calls instead of
 * releasing it after each read.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.converters.GameModeConverter;
import app.entities.ImageCompletedStatsEventEntity;
import app.store.AccessType;
import app.util.Utils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CompletedStatsDaoImpl implements ImageCompletedStatsDao {
    /**
     * The insertion adapter and every query use this object, and each write brackets its work
     * between c() and g() on it.
     */
    public final s.a0.j database;

    /**
     * One instance serves both directions: it turns the mode into a column string on write and
     * turns that string back into a value on read.
     */
    public final GameModeConverter modeConverter = new GameModeConverter();

    /**
     * Built once in the constructor against the same database, and insert reuses it for every
     * entity.
     */
    public final s.a0.f<ImageCompletedStatsEventEntity> insertionAdapter;

    public CompletedStatsDaoImpl(s.a0.j database) {
        this.database = database;
        this.insertionAdapter = new s.a0.f<ImageCompletedStatsEventEntity>(database) {
            @Override
            public String b() {
                // OR REPLACE means that an entity colliding with an existing row on a constraint
                // replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `ImageCompletedStatsEventEntity` (`id`,`isValid`,`imageId`,`hintsUsedCount`,`bucketsUsedCount`,`spentTimeInSeconds`,`mode`,`completedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(s.c0.a.f.f statement, ImageCompletedStatsEventEntity value) {
                // Parameter positions are 1-based and follow the column order in the SQL above. id
                // is a nullable Long, so null is bound as SQL NULL rather than being unboxed,
                // which would throw.
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, value.id);
                }
                // Booleans are stored as 1 or 0. Because observeAll filters on isValid = 1, an
                // entity inserted with isValid false is stored but never observed.
                final int _tmp = value.isValid ? 1 : 0;
                statement.a.bindLong(2, _tmp);
                statement.a.bindLong(3, value.imageId);
                statement.a.bindLong(4, value.hintsUsedCount);
                statement.a.bindLong(5, value.bucketsUsedCount);
                statement.a.bindLong(6, value.spentTimeInSeconds);
                // If the converter gives null for the mode, column 7 is bound as NULL instead of
                // passing null to bindString.
                final String _tmp_1 = modeConverter.toName(value.mode);
                if (_tmp_1 == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, _tmp_1);
                }
                statement.a.bindLong(8, value.completedAt);
            }
        };
    }

    @Override
    public Object insert(final ImageCompletedStatsEventEntity entity,
            k.s.d<? super k.o> continuation) {
        // l() is reached only when e(entity) returns without throwing, while g() sits in the
        // finally block, so a failing insert skips l() but still closes the bracket.
        return s.a0.c.b(database, true, (Callable<k.o>) () -> {
            database.c();
            try {
                insertionAdapter.e(entity);
                database.l();
                return k.o.a;
            } finally {
                database.g();
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(List<Long> ids, k.s.d<? super k.o> continuation) {
        return s.a0.c.b(database, true, (Callable<k.o>) () -> {
            // The rows stay in the table. Setting isValid to 0 takes them out of observeAll's
            // isValid = 1 result.
            StringBuilder builder = Utils2.builderStartingWith(
                    "UPDATE ImageCompletedStatsEventEntity SET isValid = 0 WHERE id in (");
            // The count passed here is ids.size(), and the loop below fills positions 1 through
            // that count in list order.
            s.a0.x.c.a(builder, ids.size());
            builder.append(") ");
            final s.c0.a.f.f _stmt = database.d(builder.toString());
            int _argIndex = 1;
            // Example: ids [4, null, 9] binds 4 at position 1, NULL at 2 and 9 at 3. The NULL
            // entry matches no row, because an IN comparison with NULL is never true.
            for (Long _item : ids) {
                if (_item == null) {
                    _stmt.a.bindNull(_argIndex);
                } else {
                    _stmt.a.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            // The statement is built and every id is bound before c(). Only execution through b()
            // sits inside the bracket.
            database.c();
            try {
                _stmt.b();
                database.l();
                return k.o.a;
            } finally {
                database.g();
            }
        }, continuation);
    }

    @Override
    public Object archiveByIds(List<Long> ids, k.s.d<? super k.o> continuation) {
        return s.a0.c.b(database, true, (Callable<k.o>) () -> {
            // Unlike deleteByIds, this removes the matching rows from the table, so no isValid
            // flag is left to change afterward.
            StringBuilder builder = Utils2.builderStartingWith(
                    "DELETE FROM ImageCompletedStatsEventEntity WHERE id IN (");
            // Uses the same placeholder and binding scheme as deleteByIds: n ids give n positions,
            // filled in list order, and null entries match nothing.
            s.a0.x.c.a(builder, ids.size());
            builder.append(")");
            final s.c0.a.f.f _stmt = database.d(builder.toString());
            int _argIndex = 1;
            for (Long _item : ids) {
                if (_item == null) {
                    _stmt.a.bindNull(_argIndex);
                } else {
                    _stmt.a.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            database.c();
            try {
                _stmt.b();
                database.l();
                return k.o.a;
            } finally {
                database.g();
            }
        }, continuation);
    }

    @Override
    public q.a.n2.f<List<ImageCompletedStatsEventEntity>> observeAll() {
        // Only rows with isValid = 1 are returned. Rows flagged by deleteByIds are left out, and
        // rows removed by archiveByIds no longer exist.
        final String _sql = "SELECT * FROM ImageCompletedStatsEventEntity WHERE isValid = 1";
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 0);
        return s.a0.c.a(database, false, new String[]{"ImageCompletedStatsEventEntity"}, new Callable<List<ImageCompletedStatsEventEntity>>() {
            @Override
            public List<ImageCompletedStatsEventEntity> call() throws Exception {
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call, before the row loop,
                    // and reused for every row.
                    final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
                    final int _cursorIndexOfIsValid = MediaSessionCompat.Q(_cursor, "isValid");
                    final int _cursorIndexOfImageId = MediaSessionCompat.Q(_cursor, "imageId");
                    final int _cursorIndexOfHintsUsedCount = MediaSessionCompat.Q(_cursor, "hintsUsedCount");
                    final int _cursorIndexOfBucketsUsedCount = MediaSessionCompat.Q(_cursor, "bucketsUsedCount");
                    final int _cursorIndexOfSpentTimeInSeconds = MediaSessionCompat.Q(_cursor, "spentTimeInSeconds");
                    final int _cursorIndexOfMode = MediaSessionCompat.Q(_cursor, "mode");
                    final int _cursorIndexOfCompletedAt = MediaSessionCompat.Q(_cursor, "completedAt");
                    // The list is sized from the cursor's row count, so an empty or fully flagged
                    // table yields an empty list, not null.
                    final List<ImageCompletedStatsEventEntity> _result = new ArrayList<ImageCompletedStatsEventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImageCompletedStatsEventEntity _item;
                        final Long _tmpId;
                        // id is the only column checked for NULL, matching the nullable Long on
                        // the entity. The other numeric columns are read directly.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final boolean _tmpIsValid;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsValid);
                        // Any nonzero stored value reads as true, which inverts the 1 or 0 written
                        // by the insertion adapter.
                        _tmpIsValid = _tmp != 0;
                        final long _tmpImageId;
                        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
                        final int _tmpHintsUsedCount;
                        _tmpHintsUsedCount = _cursor.getInt(_cursorIndexOfHintsUsedCount);
                        final int _tmpBucketsUsedCount;
                        _tmpBucketsUsedCount = _cursor.getInt(_cursorIndexOfBucketsUsedCount);
                        final long _tmpSpentTimeInSeconds;
                        _tmpSpentTimeInSeconds = _cursor.getLong(_cursorIndexOfSpentTimeInSeconds);
                        final AccessType _tmpMode;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfMode);
                        // The stored string goes back through the same converter instance that
                        // produced it on write.
                        _tmpMode = modeConverter.fromName(_tmp_1);
                        final long _tmpCompletedAt;
                        _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
                        _item = new ImageCompletedStatsEventEntity(_tmpId,_tmpIsValid,_tmpImageId,_tmpHintsUsedCount,_tmpBucketsUsedCount,_tmpSpentTimeInSeconds,_tmpMode,_tmpCompletedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. Unlike the one-shot reads in the other DAOs,
                    // the statement is not released inside call().
                    _cursor.close();
                }
            }

            // The query is reused by every flow emission, so it is released only when the callable is collected.
            @Override
            public void finalize () {
                _statement.release ();
            }
        });
    }
}
