/*
 * Writes and reads ShapeProcessingResultEntity rows through the held database object. The
 * constructor builds three statement adapters around that same database: insert, delete by id and
 * update by id. Each adapter returns its SQL text from b() and fills that SQL's placeholders in
 * d(). insertAll and update run an adapter between database.c() and database.g(). getByImageId and
 * countByImageId bind the image id into a prepared query and map the cursor it returns. Every
 * public method wraps its work in a Callable and passes it, with the caller's continuation, to
 * s.a0.c.b; writes pass true as the second argument and reads pass false.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.ShapeProcessingResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShapeProcessingResultDaoImpl implements MilestoneDao {
    /**
     * The adapters and every query share this one instance, because the constructor hands the same
     * __db to each adapter.
     */
    public final s.a0.j database;

    public final s.a0.f<ShapeProcessingResultEntity> __insertionAdapterOfShapeProcessingResultEntity;

    public final s.a0.e<ShapeProcessingResultEntity> __deletionAdapterOfShapeProcessingResultEntity;

    private final s.a0.e<ShapeProcessingResultEntity> __updateAdapterOfShapeProcessingResultEntity;

    public ShapeProcessingResultDaoImpl(s.a0.j __db) {
        super();
        this.database = __db;
        this.__insertionAdapterOfShapeProcessingResultEntity = new s.a0.f(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `ShapeProcessingResultEntity` (`parsedImageId`,`shapeId`,`scale`,`positionX`,`positionY`,`distance`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            // Values are bound in the INSERT's column order: placeholders 1 to 6 take
            // parsedImageId, shapeId, scale, positionX, positionY and distance, and placeholder 7
            // takes shapeProcessingId for the `id` column.
            @Override
            public void d(s.c0.a.f.f stmt, Object entity) {
                ShapeProcessingResultEntity value = (ShapeProcessingResultEntity) entity;
                stmt.a.bindLong(1, value.parsedImageId);
                stmt.a.bindLong(2, value.shapeId);
                stmt.a.bindDouble(3, value.scale);
                stmt.a.bindDouble(4, value.positionX);
                stmt.a.bindDouble(5, value.positionY);
                stmt.a.bindDouble(6, value.distance);
                // A null shapeProcessingId is bound as NULL instead of being unboxed, because
                // unboxing a null Long would throw NullPointerException.
                if (value.shapeProcessingId == null) {
                    stmt.a.bindNull(7);
                } else {
                    stmt.a.bindLong(7, value.shapeProcessingId);
                }
            }
        };
        this.__deletionAdapterOfShapeProcessingResultEntity = new s.a0.e(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ShapeProcessingResultEntity` WHERE `id` = ?";
            }

            // Only the `id` placeholder is filled. With a null shapeProcessingId the WHERE clause
            // compares against NULL, which SQL never treats as equal, so no row is deleted.
            @Override
            public void d(s.c0.a.f.f stmt, Object entity) {
                ShapeProcessingResultEntity value = (ShapeProcessingResultEntity) entity;
                if (value.shapeProcessingId == null) {
                    stmt.a.bindNull(1);
                } else {
                    stmt.a.bindLong(1, value.shapeProcessingId);
                }
            }
        };
        this.__updateAdapterOfShapeProcessingResultEntity = new s.a0.e(__db) {
            @Override
            public String b() {
                return "UPDATE OR REPLACE `ShapeProcessingResultEntity` SET `parsedImageId` = ?,`shapeId` = ?,`scale` = ?,`positionX` = ?,`positionY` = ?,`distance` = ?,`id` = ? WHERE `id` = ?";
            }

            // Placeholder 7 sets `id` and placeholder 8 selects the row, and both come from
            // shapeProcessingId, so the row keeps its id. For example, an entity with id 12
            // rewrites the row whose id is 12. A null id binds NULL to both placeholders and
            // matches no row.
            @Override
            public void d(s.c0.a.f.f stmt, Object entity) {
                ShapeProcessingResultEntity value = (ShapeProcessingResultEntity) entity;
                stmt.a.bindLong(1, value.parsedImageId);
                stmt.a.bindLong(2, value.shapeId);
                stmt.a.bindDouble(3, value.scale);
                stmt.a.bindDouble(4, value.positionX);
                stmt.a.bindDouble(5, value.positionY);
                stmt.a.bindDouble(6, value.distance);
                if (value.shapeProcessingId == null) {
                    stmt.a.bindNull(7);
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindLong(7, value.shapeProcessingId);
                    stmt.a.bindLong(8, value.shapeProcessingId);
                }
            }
        };
        final AtomicBoolean _inProgress = new AtomicBoolean(false);
    }

    @Override
    public Object insertAll(final ShapeProcessingResultEntity[] entities,
            k.s.d<? super long[]> continuation) {
        return s.a0.c.b(database, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                long[] _result;
                // c() is called before the try, so the finally block's g() only runs once c() has
                // returned. l() is reached only if f(entities) returns without throwing, so a
                // failing insert skips l() but still reaches g().
                database.c();
                try {
                    _result = __insertionAdapterOfShapeProcessingResultEntity.f(entities);
                    database.l();
                } finally {
                    database.g();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object update(ShapeProcessingResultEntity[] entities, k.s.d<? super Integer> continuation) {
        return s.a0.c.b(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.c();
                try {
                    // Because _total starts at 0, it equals the int from f(entities). Returning
                    // from inside the try still runs g() in the finally block before the value
                    // leaves call().
                    _total +=__updateAdapterOfShapeProcessingResultEntity.f(entities);
                    database.l();
                    return _total;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByImageId(long id,
            k.s.d<? super List<ShapeProcessingResultEntity>> continuation) {
        // The query and its one argument are prepared outside the Callable; the single `?` takes
        // the id at position 1.
        final s.a0.r_2 _statement = s.a0.r_2.c("SELECT * FROM ShapeProcessingResultEntity where parsedImageId = ?", 1);
        int _argIndex = 1;
        _statement.d(_argIndex, id);
        return s.a0.c.b(database, false, new Callable<List<ShapeProcessingResultEntity>>() {
            @Override
            public List<ShapeProcessingResultEntity> call() throws Exception {
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    // Each index is looked up by column name, so the mapping does not depend on
                    // the column order of SELECT *. The getters below use these ints to read each
                    // column.
                    final int _cursorIndexOfParsedImageId = MediaSessionCompat.Q(_cursor, "parsedImageId");
                    final int _cursorIndexOfShapeId = MediaSessionCompat.Q(_cursor, "shapeId");
                    final int _cursorIndexOfScale = MediaSessionCompat.Q(_cursor, "scale");
                    final int _cursorIndexOfPositionX = MediaSessionCompat.Q(_cursor, "positionX");
                    final int _cursorIndexOfPositionY = MediaSessionCompat.Q(_cursor, "positionY");
                    final int _cursorIndexOfDistance = MediaSessionCompat.Q(_cursor, "distance");
                    final int _cursorIndexOfShapeProcessingId = MediaSessionCompat.Q(_cursor, "id");
                    // The list is sized to the cursor's row count. With no matching rows the loop
                    // never runs, and an empty list, not null, is returned.
                    final List<ShapeProcessingResultEntity> _result = new ArrayList<ShapeProcessingResultEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShapeProcessingResultEntity _item;
                        final long _tmpParsedImageId;
                        _tmpParsedImageId = _cursor.getLong(_cursorIndexOfParsedImageId);
                        final long _tmpShapeId;
                        _tmpShapeId = _cursor.getLong(_cursorIndexOfShapeId);
                        final float _tmpScale;
                        // scale, the two positions and distance were bound with bindDouble but are
                        // read back with getFloat into float locals, which match the constructor
                        // arguments.
                        _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
                        final float _tmpPositionX;
                        _tmpPositionX = _cursor.getFloat(_cursorIndexOfPositionX);
                        final float _tmpPositionY;
                        _tmpPositionY = _cursor.getFloat(_cursorIndexOfPositionY);
                        final float _tmpDistance;
                        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                        final Long _tmpShapeProcessingId;
                        // The id column is checked with isNull first, so a NULL id stays null in
                        // the entity instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfShapeProcessingId)) {
                            _tmpShapeProcessingId = null;
                        } else {
                            _tmpShapeProcessingId = _cursor.getLong(_cursorIndexOfShapeProcessingId);
                        }
                        _item = new ShapeProcessingResultEntity(_tmpParsedImageId,_tmpShapeId,_tmpScale,_tmpPositionX,_tmpPositionY,_tmpDistance,_tmpShapeProcessingId);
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
    public Object countByImageId(long id, k.s.d<? super Long> continuation) {
        // count(id) counts only rows whose id is not NULL. For example, with three rows for image
        // 5, one of them with a NULL id, the result is 2.
        final s.a0.r_2 _statement = s.a0.r_2.c("SELECT count(id) FROM ShapeProcessingResultEntity where parsedImageId = ?", 1);
        int _argIndex = 1;
        _statement.d(_argIndex, id);
        return s.a0.c.b(database, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = s.a0.x.b.b(database, _statement, false, null);
                try {
                    final Long _result;
                    // If moveToFirst finds no row, the result is null; a NULL in column 0 also
                    // yields null. Callers therefore receive a nullable Long.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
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
