/*
 * Keeps popup rows keyed by a string id, recording whether each popup was clicked, when it was
 * last shown and how many times. Inserts skip any entity that conflicts with an existing row, so
 * changing a stored row has to go through the update path, which finds rows by id and aborts on a
 * constraint conflict. Removal matches on id alone. Each write runs its adapter over the whole
 * array between c() and g() on the shared database, and l() is reached only on success. The two
 * reads map the four columns back into entities, and the lookup by id yields null when nothing
 * matches.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.InfoSystemPopupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InfoSystemPopupDaoImpl implements InfoSystemPopupDao {
    public final s.a0.j database;

    /**
     * Because of its OR IGNORE policy, insertAll never overwrites a stored row on conflict.
     */
    public final s.a0.f<InfoSystemPopupEntity> insertionAdapter;

    /**
     * Binds only the id, so the other fields of the passed entity play no part in choosing which
     * row is removed.
     */
    public final s.a0.e<InfoSystemPopupEntity> deletionAdapter;

    public final s.a0.e<InfoSystemPopupEntity> updateAdapter;

    public InfoSystemPopupDaoImpl(s.a0.j database) {
        this.database = database;
        this.insertionAdapter = new s.a0.f<InfoSystemPopupEntity>(database) {
            @Override
            public String b() {
                // On a constraint conflict, the new row is skipped without an error instead of
                // replacing the old one or failing the batch.
                return "INSERT OR IGNORE INTO `InfoSystemPopupEntity` (`id`,`clicked`,`lastTimeWhenPopupWasShown`,`countPopupShown`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(s.c0.a.f.f statement, InfoSystemPopupEntity value) {
                // id is a String, so null is bound as SQL NULL instead of reaching bindString.
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.id);
                }
                // clicked is stored as 1 or 0, and both reads treat any nonzero value as true.
                final int _tmp = value.clicked ? 1 : 0;
                statement.a.bindLong(2, _tmp);
                statement.a.bindLong(3, value.lastTimeWhenPopupWasShown);
                statement.a.bindLong(4, value.countPopupShown);
            }
        };
        this.deletionAdapter = new s.a0.e<InfoSystemPopupEntity>(database) {
            @Override
            public String b() {
                return "DELETE FROM `InfoSystemPopupEntity` WHERE `id` = ?";
            }

            @Override
            public void d(s.c0.a.f.f statement, InfoSystemPopupEntity value) {
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.id);
                }
            }
        };
        this.updateAdapter = new s.a0.e<InfoSystemPopupEntity>(database) {
            @Override
            public String b() {
                // OR ABORT undoes only this statement's changes on a constraint conflict and
                // raises an error. That error leaves update before l() is reached.
                return "UPDATE OR ABORT `InfoSystemPopupEntity` SET `id` = ?,`clicked` = ?,`lastTimeWhenPopupWasShown` = ?,`countPopupShown` = ? WHERE `id` = ?";
            }

            @Override
            public void d(s.c0.a.f.f statement, InfoSystemPopupEntity value) {
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.id);
                }
                final int _tmp = value.clicked ? 1 : 0;
                statement.a.bindLong(2, _tmp);
                statement.a.bindLong(3, value.lastTimeWhenPopupWasShown);
                statement.a.bindLong(4, value.countPopupShown);
                // Position 5 repeats the id for WHERE `id` = ?. For example, an entity with id "a"
                // sets id to "a" on the row whose id is "a", so the key never changes through this
                // path. A null id binds NULL, and WHERE id = NULL matches no row.
                if (value.id == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.id);
                }
            }
        };
    }

    @Override
    public Object insertAll(final InfoSystemPopupEntity[] entities,
            k.s.d<? super long[]> continuation) {
        return s.a0.c.b(database, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                // One adapter call covers the whole array inside one bracket. An exception on any
                // entity skips l() while g() still runs.
                database.c();
                try {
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
    public Object deleteAll(final InfoSystemPopupEntity[] entities,
            k.s.d<? super k.o> continuation) {
        return s.a0.c.b(database, true, new Callable<k.o>() {
            @Override
            public k.o call() throws Exception {
                database.c();
                try {
                    // Nothing from the deletion adapter is passed back, and the caller gets k.o.a
                    // however many rows matched.
                    deletionAdapter.f(entities);
                    database.l();
                    return k.o.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final InfoSystemPopupEntity[] entities,
            k.s.d<? super Integer> continuation) {
        return s.a0.c.b(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.c();
                try {
                    // _total starts at 0 and takes the single int that f returns for the whole
                    // array.
                    int _total = 0;
                    _total += updateAdapter.f(entities);
                    database.l();
                    return _total;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(k.s.d<? super List<InfoSystemPopupEntity>> continuation) {
        // No filter and no arguments, so every popup row is returned.
        final String _sql = "SELECT * FROM InfoSystemPopupEntity";
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 0);
        return s.a0.c.b(database, false, new Callable<List<InfoSystemPopupEntity>>() {
            @Override
            public List<InfoSystemPopupEntity> call() throws Exception {
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
                    final int _cursorIndexOfClicked = MediaSessionCompat.Q(_cursor, "clicked");
                    final int _cursorIndexOfLastTimeWhenPopupWasShown = MediaSessionCompat.Q(_cursor, "lastTimeWhenPopupWasShown");
                    final int _cursorIndexOfCountPopupShown = MediaSessionCompat.Q(_cursor, "countPopupShown");
                    // Sized from the cursor's row count, so an empty table gives an empty list.
                    final List<InfoSystemPopupEntity> _result = new ArrayList<InfoSystemPopupEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final InfoSystemPopupEntity _item;
                        final String _tmpId;
                        // id is read with getString and with no NULL check.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpClicked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfClicked);
                        // Nonzero reads as true, matching the 1 or 0 binding on write.
                        _tmpClicked = _tmp != 0;
                        final long _tmpLastTimeWhenPopupWasShown;
                        _tmpLastTimeWhenPopupWasShown = _cursor.getLong(_cursorIndexOfLastTimeWhenPopupWasShown);
                        final int _tmpCountPopupShown;
                        _tmpCountPopupShown = _cursor.getInt(_cursorIndexOfCountPopupShown);
                        _item = new InfoSystemPopupEntity(_tmpId,_tmpClicked,_tmpLastTimeWhenPopupWasShown,_tmpCountPopupShown);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed, then the statement is released, both in finally, so a
                    // mapping failure still frees them.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final String id, k.s.d<? super InfoSystemPopupEntity> continuation) {
        // Only the first row of the result is mapped, even if several rows match.
        final String _sql = "SELECT * FROM InfoSystemPopupEntity where id = ?";
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 1);
        int _argIndex = 1;
        // id may be null, so it is split off from the string case before it reaches position 1.
        if (id == null) {
            _statement.g(_argIndex);
        } else {
            _statement.h(_argIndex, id);
        }
        return s.a0.c.b(database, false, new Callable<InfoSystemPopupEntity>() {
            @Override
            public InfoSystemPopupEntity call() throws Exception {
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
                    final int _cursorIndexOfClicked = MediaSessionCompat.Q(_cursor, "clicked");
                    final int _cursorIndexOfLastTimeWhenPopupWasShown = MediaSessionCompat.Q(_cursor, "lastTimeWhenPopupWasShown");
                    final int _cursorIndexOfCountPopupShown = MediaSessionCompat.Q(_cursor, "countPopupShown");
                    final InfoSystemPopupEntity _result;
                    // When nothing matches, moveToFirst is false and the method yields null
                    // instead of throwing. Any rows after the first are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpClicked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfClicked);
                        _tmpClicked = _tmp != 0;
                        final long _tmpLastTimeWhenPopupWasShown;
                        _tmpLastTimeWhenPopupWasShown = _cursor.getLong(_cursorIndexOfLastTimeWhenPopupWasShown);
                        final int _tmpCountPopupShown;
                        _tmpCountPopupShown = _cursor.getInt(_cursorIndexOfCountPopupShown);
                        _result = new InfoSystemPopupEntity(_tmpId,_tmpClicked,_tmpLastTimeWhenPopupWasShown,_tmpCountPopupShown);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Same cleanup as getAll. The statement is released after this single run.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
