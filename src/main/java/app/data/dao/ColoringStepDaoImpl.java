/*
 * Stores and reads coloring steps in the ColoringStepEntity table, where each row holds an image
 * id, a shape id, a ts value and a color. Every public method wraps its work in a Callable and
 * passes it, with the continuation, to s.a0.c.b: the writing methods pass true and the reading
 * methods pass false. Writes keep one order of calls. First __db.c() runs, then __db.l() runs only
 * after the work returns normally, and __db.g() runs in a finally on every path. The insert
 * adapter and the two delete statements are built once in the constructor and shared by all calls.
 * Each read builds its own s.a0.r_2 and releases it once its cursor is closed.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.ColoringStepEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ColoringStepDaoImpl implements ColoringStepDao {
    /**
     * Passed to every adapter and statement built in the constructor, and used by each call both
     * for the c/l/g sequence and for running queries.
     */
    public final s.a0.j __db;
    public final s.a0.f<ColoringStepEntity> __insertionAdapterOfColoringStepEntity;
    public final s.a0.t_2 __preparedStmtOfDeleteStep;
    public final s.a0.t_2 __preparedStmtOfDeleteByImage;

    @SuppressWarnings("unchecked")
    public ColoringStepDaoImpl(s.a0.j __db) {
        this.__db = __db;
        // Insert adapter: b() supplies the SQL and d() binds one entity into a statement;
        // insertAll and insertSteps both go through it.
        this.__insertionAdapterOfColoringStepEntity = new s.a0.f<ColoringStepEntity>(__db) {
            @Override
            public String b() {
                // With INSERT OR REPLACE, a row that clashes with a stored one on a primary or
                // unique key replaces it instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `ColoringStepEntity` (`imageId`,`shapeId`,`ts`,`color`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(s.c0.a.f.f statement, ColoringStepEntity value) {
                // Positions 1 to 4 follow the column list in b(): imageId, shapeId, ts, color. The
                // entity field timestamp fills the ts column, so reordering either side breaks the
                // mapping. Color is an int widened to long: -65536 is stored as -65536 and getInt
                // reads it back unchanged.
                statement.a.bindLong(1, value.imageId);
                statement.a.bindLong(2, value.shapeId);
                statement.a.bindLong(3, value.timestamp);
                statement.a.bindLong(4, value.color);
            }
        };
        // Shared statement for deleteStep; its two placeholders take imageId first and shapeId
        // second.
        this.__preparedStmtOfDeleteStep = new s.a0.t_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM ColoringStepEntity where imageId = ? and shapeId = ?";
                return _query;
            }
        };
        // Shared statement for deleteByImageId; it matches every step of one image, whatever the
        // shape.
        this.__preparedStmtOfDeleteByImage = new s.a0.t_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM ColoringStepEntity where imageId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts a list through a single statement taken from the adapter once and reused for every
     * item. With an empty list the loop never runs, but c, l and g are still called. Unlike
     * insertSteps, it returns Unit instead of ids.
     */
    public Object insertAll(final List<ColoringStepEntity> coloringSteps, Continuation<? super Unit> continuation) {
        return s.a0.c.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.c();
                try {
                    final s.c0.a.f.f _stmt = __insertionAdapterOfColoringStepEntity.a();
                    try {
                        // Each item is bound with d() and then _stmt.a() is called on that same
                        // statement object, so items are handled in list order.
                        for (ColoringStepEntity _item : coloringSteps) {
                            __insertionAdapterOfColoringStepEntity.d(_stmt, _item);
                            _stmt.a();
                        }
                    } finally {
                        // The statement goes back to the adapter through c() in this finally even
                        // when an item throws, and only then does the outer finally call g().
                        __insertionAdapterOfColoringStepEntity.c(_stmt);
                    }
                    // Reached only when every item has gone through; if any item throws, l() is
                    // skipped and control goes straight to the finally that calls g().
                    __db.l();
                    return Unit.INSTANCE;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertSteps(final ColoringStepEntity[] coloringSteps, Continuation<? super long[]> continuation) {
        return s.a0.c.b(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.c();
                try {
                    long[] _result = __insertionAdapterOfColoringStepEntity.f(coloringSteps);
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all steps of one image. The shared statement is taken and bound before c(), and the
     * Integer from b() is returned only after l() has run.
     */
    public Object deleteByImageId(final long imageId, Continuation<? super Integer> continuation) {
        return s.a0.c.b(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final s.c0.a.f.f _stmt = __preparedStmtOfDeleteByImage.a();
                int _argIndex = 1;
                _stmt.a.bindLong(_argIndex, imageId);
                __db.c();
                try {
                    final Integer _result = _stmt.b();
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                    // hand the shared statement back for reuse
                    if (_stmt == __preparedStmtOfDeleteByImage.c) {
                        __preparedStmtOfDeleteByImage.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    /**
     * Deletes steps for one image and shape pair. For example, deleteStep(7, 3) binds 7 to the
     * first placeholder and 3 to the second, so only rows with imageId 7 and shapeId 3 match.
     */
    public Object deleteStep(final long imageId, final long shapeId, Continuation<? super Integer> continuation) {
        return s.a0.c.b(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final s.c0.a.f.f _stmt = __preparedStmtOfDeleteStep.a();
                int _argIndex = 1;
                _stmt.a.bindLong(_argIndex, imageId);
                _argIndex = 2;
                _stmt.a.bindLong(_argIndex, shapeId);
                __db.c();
                try {
                    final Integer _result = _stmt.b();
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                    // hand the shared statement back for reuse
                    if (_stmt == __preparedStmtOfDeleteStep.c) {
                        __preparedStmtOfDeleteStep.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    /**
     * Reads every step of one image. The query object is built and bound when this method is
     * called, before the Callable is handed to s.a0.c.b.
     */
    @Override
    public Object getStepsByImageId(final long imageId, Continuation<? super List<ColoringStepEntity>> continuation) {
        final String _sql = "SELECT * FROM ColoringStepEntity where imageId = ?";
        // The 1 is the number of placeholders in _sql and must equal the number of bindings that
        // follow.
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, imageId);
        return s.a0.c.b(__db, false, new Callable<List<ColoringStepEntity>>() {
            @Override
            public List<ColoringStepEntity> call() throws Exception {
                Cursor _cursor = s.a0.x.b.b(__db, _statement, false, null);
                try {
                    // The value Q returns for each column name is used as the cursor index in
                    // getLong and getInt below. These names must stay the same as in the insert
                    // SQL, including ts for the timestamp.
                    final int _cursorIndexOfImageId = MediaSessionCompat.Q(_cursor, "imageId");
                    final int _cursorIndexOfShapeId = MediaSessionCompat.Q(_cursor, "shapeId");
                    final int _cursorIndexOfTimestamp = MediaSessionCompat.Q(_cursor, "ts");
                    final int _cursorIndexOfColor = MediaSessionCompat.Q(_cursor, "color");
                    // Sized to the row count. When the image has no steps the loop never runs and
                    // an empty list is returned, not null.
                    final List<ColoringStepEntity> _result = new ArrayList<ColoringStepEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpImageId;
                        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
                        final long _tmpShapeId;
                        _tmpShapeId = _cursor.getLong(_cursorIndexOfShapeId);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final int _tmpColor;
                        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                        // For example, a row (7, 3, 1000, -65536) becomes ColoringStepEntity(7, 3,
                        // 1000, -65536), in the same order the constructor takes its arguments.
                        final ColoringStepEntity _item = new ColoringStepEntity(_tmpImageId, _tmpShapeId, _tmpTimestamp, _tmpColor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query object released on every path, including
                    // when reading a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countStepsByImageAndShape(final long coloredImageId, final long shapeId, Continuation<? super Integer> continuation) {
        // 2 is the placeholder count; coloredImageId binds to the first placeholder and shapeId to
        // the second.
        final s.a0.r_2 _statement = s.a0.r_2.c("SELECT COUNT(*) FROM ColoringStepEntity where imageId = ? and shapeId = ?", 2);
        _statement.d(1, coloredImageId);
        _statement.d(2, shapeId);
        return s.a0.c.b(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // moveToFirst decides the result: getInt(0) reads the count from the only column,
                // and 0 is returned if no row comes back.
                Cursor _cursor = s.a0.x.b.b(__db, _statement, false, null);
                try {
                    // COUNT(*) always gives one row
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countStepsByImageId(final long coloredImageId, Continuation<? super Integer> continuation) {
        // Same as countStepsByImageAndShape but filtered on imageId alone, so steps on all shapes
        // of the image are counted: 3 rows for shape 1 and 2 for shape 2 give 5.
        final s.a0.r_2 _statement = s.a0.r_2.c("SELECT COUNT(*) FROM ColoringStepEntity where imageId = ?", 1);
        _statement.d(1, coloredImageId);
        return s.a0.c.b(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = s.a0.x.b.b(__db, _statement, false, null);
                try {
                    // COUNT(*) always gives one row
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
