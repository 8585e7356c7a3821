/*
 * Keeps news read-state rows in the NewsEntity table: insertAll replaces rows by id, deleteAll
 * removes rows by id, markRead sets gotRead to 1 for one id, and getAll and observeAll read every
 * row. The constructor builds three holders over the shared __db: an insert writer, a delete
 * writer, and a fixed UPDATE whose one placeholder markRead binds per call. Each write runs
 * between __db.c() and __db.l(), with __db.g() in finally. gotRead is stored as the integer 1 or 0
 * and read back as true for any non-zero value.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.NewsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import s.a0.c;
import s.a0.e;
import s.a0.f;
import s.a0.j;
import s.a0.r_2;
import s.a0.t_2;
import s.a0.x.b;

@SuppressWarnings("unchecked")
public final class NewsDaoImpl implements NewsDao {
  public final j __db;

  public final f<NewsEntity> __insertionAdapterOfNewsEntity;

  public final e<NewsEntity> __deletionAdapterOfNewsEntity;

  public final t_2 __preparedStmtOfMarkAsRead;

  public NewsDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new f<NewsEntity>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) binds an id of 0 as NULL, so a new entity with id 0 is not stored under id
        // 0. OR REPLACE overwrites the row with the same id, as NewsDao.insertAll states.
        return "INSERT OR REPLACE INTO `NewsEntity` (`id`,`newsId`,`gotRead`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(s.c0.a.f.f stmt, NewsEntity value) {
        stmt.a.bindLong(1, value.id);
        if (value.newsId == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.newsId);
        }
        final int _tmp;
        // Booleans go in as integers, true as 1 and false as 0, matching the read side where _tmp
        // != 0 turns them back.
        _tmp = value.gotRead ? 1 : 0;
        stmt.a.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfNewsEntity = new e<NewsEntity>(__db) {
      @Override
      public String b() {
        // Only id is bound, so a NewsEntity whose other fields differ from the stored row still
        // deletes that row.
        return "DELETE FROM `NewsEntity` WHERE `id` = ?";
      }

      @Override
      public void d(s.c0.a.f.f stmt, NewsEntity value) {
        stmt.a.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfMarkAsRead = new t_2(__db) {
      @Override
      public String b() {
        // The single placeholder is bound inside markRead on each call, so one holder serves every
        // id.
        final String _query = "UPDATE NewsEntity SET gotRead = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final NewsEntity[] news, final Continuation<? super long[]> continuation) {
    return c.b(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.c();
        try {
          long[] _result = __insertionAdapterOfNewsEntity.f(news);
          __db.l();
          return _result;
        } finally {
          __db.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final NewsEntity[] news, final Continuation<? super Unit> continuation) {
    return c.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __deletionAdapterOfNewsEntity.f(news);
          __db.l();
          return Unit.a;
        } finally {
          __db.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object markRead(final long id, final Continuation<? super Integer> continuation) {
    return c.b(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final s.c0.a.f.f _stmt = __preparedStmtOfMarkAsRead.a();
        // This call's id is bound at position 1 before the update runs, replacing whatever an
        // earlier call bound.
        _stmt.a.bindLong(1, id);
        __db.c();
        try {
          // _result is the value from _stmt.b(), handed back only after __db.l() has run.
          final Integer _result = _stmt.b();
          __db.l();
          return _result;
        } finally {
          __db.g();
          // hand the shared statement back so it can be reused
          if (_stmt == __preparedStmtOfMarkAsRead.c) {
            __preparedStmtOfMarkAsRead.a.set(false);
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<NewsEntity>> continuation) {
    final String _sql = "SELECT * FROM NewsEntity";
    final r_2 _statement = r_2.c(_sql, 0);
    // Same row mapping as observeAll, but this read releases its statement in finally once the
    // single query is done.
    return c.b(__db, false, new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final int _cursorIndexOfNewsId = MediaSessionCompat.Q(_cursor, "newsId");
          final int _cursorIndexOfGotRead = MediaSessionCompat.Q(_cursor, "gotRead");
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final boolean _tmpGotRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGotRead);
            // Any non-zero stored value reads as true, so the 1 written by markRead or by
            // insertAll for true becomes gotRead = true.
            _tmpGotRead = _tmp != 0;
            _item = new NewsEntity(_tmpId,_tmpNewsId,_tmpGotRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public q.a.n2.f<List<NewsEntity>> observeAll() {
    final String _sql = "SELECT * FROM NewsEntity";
    final r_2 _statement = r_2.c(_sql, 0);
    // call() leaves the statement open after each run; it is released only in finalize, unlike
    // getAll.
    return c.a(__db, false, new String[]{"NewsEntity"}, new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final int _cursorIndexOfNewsId = MediaSessionCompat.Q(_cursor, "newsId");
          final int _cursorIndexOfGotRead = MediaSessionCompat.Q(_cursor, "gotRead");
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final boolean _tmpGotRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGotRead);
            _tmpGotRead = _tmp != 0;
            _item = new NewsEntity(_tmpId,_tmpNewsId,_tmpGotRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
