/*
 * Stores and reads category rows of the DbCategoryEntity table: insertAll and update write arrays
 * of entities, while observeAll and getById turn cursor rows back into new DbCategoryEntity
 * objects. The constructor builds two writer objects whose b() supplies the SQL and whose d()
 * binds one entity's fields to that SQL's placeholders. Both write methods call __db.c() before
 * the writer, __db.l() only after it returns, and __db.g() in a finally block. Every statement,
 * writer and callable here uses the single __db passed to the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.DbCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import s.a0.c;
import s.a0.e;
import s.a0.f;
import s.a0.j;
import s.a0.r_2;
import s.a0.x.b;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements DbCategoryDao {
  /**
   * The one handle shared by both writers, every query statement and every callable in this class;
   * the constructor hands it to the writers before any method can run.
   */
  public final j __db;

  public final f<DbCategoryEntity> __insertionAdapterOfDbCategoryEntity;

  public final e<DbCategoryEntity> __updateAdapterOfDbCategoryEntity;

  public CategoryDaoImpl(j __db) {
    this.__db = __db;
    // INSERT OR IGNORE makes SQLite skip a row that breaks a uniqueness or key constraint instead
    // of aborting the statement, so re-inserting a known category leaves the stored row as it was.
    this.__insertionAdapterOfDbCategoryEntity = new f<DbCategoryEntity>(__db) {
      @Override
      public String b() {
        return "INSERT OR IGNORE INTO `DbCategoryEntity` (`id`,`categoryName`,`categoryType`,`localIconBadgePath`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(s.c0.a.f.f stmt, DbCategoryEntity value) {
        stmt.a.bindLong(1, value.id);
        if (value.categoryName == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.categoryName);
        }
        if (value.categoryType == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.categoryType);
        }
        if (value.localIconBadgePath == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.localIconBadgePath);
        }
      }
    };
    // UPDATE OR ABORT matches the row by id and rewrites every column, id included; a broken
    // constraint aborts the statement instead of being skipped as in the insert writer.
    this.__updateAdapterOfDbCategoryEntity = new e<DbCategoryEntity>(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `DbCategoryEntity` SET `id` = ?,`categoryName` = ?,`categoryType` = ?,`localIconBadgePath` = ? WHERE `id` = ?";
      }

      @Override
      public void d(s.c0.a.f.f stmt, DbCategoryEntity value) {
        stmt.a.bindLong(1, value.id);
        if (value.categoryName == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.categoryName);
        }
        if (value.categoryType == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.categoryType);
        }
        if (value.localIconBadgePath == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.localIconBadgePath);
        }
        // The id is bound a second time for the WHERE placeholder, so an entity with id 7 sets id
        // = 7 on the row WHERE id = 7 and the key never changes; an entity whose id matches no row
        // updates nothing.
        stmt.a.bindLong(5, value.id);
      }
    };
  }

  @Override
  public Object insertAll(final DbCategoryEntity[] categories, final Continuation<? super long[]> continuation) {
    return c.b(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // __db.l() is reached only when the writer returns without throwing, while __db.g() runs
        // on every path; keep this c, l, g order when adding more writes inside this callable.
        __db.c();
        try {
          long[] _result = __insertionAdapterOfDbCategoryEntity.f(categories);
          __db.l();
          return _result;
        } finally {
          __db.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DbCategoryEntity[] categories, final Continuation<? super Integer> continuation) {
    return c.b(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.c();
        try {
          int _total = 0;
          // _total starts at 0 and takes the single value the writer returns for the whole array,
          // which is what update hands back.
          _total += __updateAdapterOfDbCategoryEntity.f(categories);
          __db.l();
          return _total;
        } finally {
          __db.g();
        }
      }
    }, continuation);
  }

  @Override
  public q.a.n2.f<List<DbCategoryEntity>> observeAll() {
    final String _sql = "SELECT * FROM DbCategoryEntity";
    // The query has no placeholders, so the count passed with it is 0; getById passes 1 for its
    // single id.
    final r_2 _statement = r_2.c(_sql, 0);
    return c.a(__db, false, new String[]{"DbCategoryEntity"}, new Callable<List<DbCategoryEntity>>() {
      @Override
      public List<DbCategoryEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final int _cursorIndexOfCategoryName = MediaSessionCompat.Q(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = MediaSessionCompat.Q(_cursor, "categoryType");
          final int _cursorIndexOfLocalIconBadgePath = MediaSessionCompat.Q(_cursor, "localIconBadgePath");
          // Sizing the list with getCount() fits it to the row count; an empty table yields an
          // empty list, never null.
          final List<DbCategoryEntity> _result = new ArrayList<DbCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpLocalIconBadgePath;
            _tmpLocalIconBadgePath = _cursor.getString(_cursorIndexOfLocalIconBadgePath);
            _item = new DbCategoryEntity(_tmpId,_tmpCategoryName,_tmpCategoryType,_tmpLocalIconBadgePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Unlike getById, call() leaves _statement unreleased, so each run of call() uses the same
      // statement; release waits for finalize, which the JVM runs once this Callable becomes
      // unreachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final long id, final Continuation<? super DbCategoryEntity> continuation) {
    final String _sql = "SELECT * FROM DbCategoryEntity where id = ?";
    final r_2 _statement = r_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, id);
    return c.b(__db, false, new Callable<DbCategoryEntity>() {
      @Override
      public DbCategoryEntity call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final int _cursorIndexOfCategoryName = MediaSessionCompat.Q(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = MediaSessionCompat.Q(_cursor, "categoryType");
          final int _cursorIndexOfLocalIconBadgePath = MediaSessionCompat.Q(_cursor, "localIconBadgePath");
          final DbCategoryEntity _result;
          // Only the first row is read, and an id with no matching row gives a null result rather
          // than an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final String _tmpLocalIconBadgePath;
            _tmpLocalIconBadgePath = _cursor.getString(_cursorIndexOfLocalIconBadgePath);
            _result = new DbCategoryEntity(_tmpId,_tmpCategoryName,_tmpCategoryType,_tmpLocalIconBadgePath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally means both happen even when
          // reading a column throws; this statement serves this one query only.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
