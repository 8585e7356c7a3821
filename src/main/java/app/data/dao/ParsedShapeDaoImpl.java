/*
 * Writes and reads ParsedShapeEntity rows, shapes tied to a parsed image through parsedImageId.
 * insertAll adds an array of shapes through a writer built in the constructor, getByImageId
 * returns every shape of one image, and countShapes counts stored shapes. All three use the __db
 * given to the constructor, and the write runs between __db.c() and __db.l(), with __db.g() in
 * finally.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.ParsedShapeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import s.a0.c;
import s.a0.f;
import s.a0.j;
import s.a0.r_2;
import s.a0.x.b;

@SuppressWarnings("unchecked")
public final class ParsedShapeDaoImpl implements FeatureDao {
  public final j __db;

  public final f<ParsedShapeEntity> __insertionAdapterOfParsedShapeEntity;

  public ParsedShapeDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfParsedShapeEntity = new f<ParsedShapeEntity>(__db) {
      @Override
      public String b() {
        // id comes last in the column list, so it is placeholder 5, while shapeId, parsedImageId
        // and color take 1 to 3 as plain longs. INSERT OR ABORT fails the statement on a
        // constraint conflict instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `ParsedShapeEntity` (`shapeId`,`parsedImageId`,`color`,`path`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(s.c0.a.f.f stmt, ParsedShapeEntity value) {
        stmt.a.bindLong(1, value.shapeId);
        stmt.a.bindLong(2, value.parsedImageId);
        stmt.a.bindLong(3, value.color);
        if (value.path == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.path);
        }
        // id is a nullable Long, so null binds SQL NULL rather than 0.
        if (value.id == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindLong(5, value.id);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Object insertAll(final ParsedShapeEntity[] ids, final Continuation<? super long[]> continuation) {
    return c.b(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.c();
        try {
          // An exception from the writer, such as an aborted insert, skips __db.l() but still
          // reaches __db.g() in finally.
          long[] _result = __insertionAdapterOfParsedShapeEntity.f(ids);
          __db.l();
          return _result;
        } finally {
          __db.g();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByImageId(final long imageId, final Continuation<? super List<ParsedShapeEntity>> continuation) {
    // Returns an empty list when no shape has this parsedImageId; the statement is released in
    // finally after its one run.
    final String _sql = "SELECT * FROM ParsedShapeEntity WHERE parsedImageId = ?";
    final r_2 _statement = r_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, imageId);
    return c.b(__db, false, new Callable<List<ParsedShapeEntity>>() {
      @Override
      public List<ParsedShapeEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShapeId = MediaSessionCompat.Q(_cursor, "shapeId");
          final int _cursorIndexOfParsedImageId = MediaSessionCompat.Q(_cursor, "parsedImageId");
          final int _cursorIndexOfColor = MediaSessionCompat.Q(_cursor, "color");
          final int _cursorIndexOfPath = MediaSessionCompat.Q(_cursor, "path");
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final List<ParsedShapeEntity> _result = new ArrayList<ParsedShapeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParsedShapeEntity _item;
            final long _tmpShapeId;
            _tmpShapeId = _cursor.getLong(_cursorIndexOfShapeId);
            final long _tmpParsedImageId;
            _tmpParsedImageId = _cursor.getLong(_cursorIndexOfParsedImageId);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final Long _tmpId;
            // isNull is checked before getLong so a NULL id comes back as a null Long instead of a
            // number; path has no such check and is passed on as getString returns it.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new ParsedShapeEntity(_tmpShapeId,_tmpParsedImageId,_tmpColor,_tmpPath,_tmpId);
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
  public Object countShapes(final Continuation<? super Long> continuation) {
    // count(id) counts only rows whose id is not NULL, so three stored shapes, one of them with a
    // NULL id, report 2.
    final String _sql = "SELECT count(id) FROM ParsedShapeEntity";
    final r_2 _statement = r_2.c(_sql, 0);
    return c.b(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final Long _result;
          // The value is read from column 0, the only column the query returns.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
