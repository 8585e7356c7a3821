/*
 * Keeps per-image gameplay counters (hints, buckets, color changes and banner events) in the
 * GamePlayDataItemEntity table and reads them back as GamePlayDataEntity objects. Inserts go
 * through an adapter whose b() gives the SQL and whose d() binds all 14 fields. Deletion uses a
 * second adapter that binds only imageId. Each public method wraps its work in a Callable passed
 * to s.a0.c.b with the continuation, with true for writes and false for the read. Writes call
 * __db.c() first, call __db.l() only after the work returns normally, and call __db.g() in a
 * finally.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.entities.GamePlayDataEntity;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class GamePlayDaoImpl implements GamePlayDataDao {
    public final s.a0.j __db;
    /**
     * Builds statements from b() and binds them with d(); insert and insertAll both use it.
     */
    public final s.a0.f<GamePlayDataEntity> __insertionAdapterOfGamePlayDataEntity;
    /**
     * Deletion adapter whose SQL matches on imageId only, so the other fields of the entity passed
     * in play no part in which row is removed.
     */
    public final s.a0.e<GamePlayDataEntity> __deletionAdapterOfGamePlayDataEntity;

    @SuppressWarnings("unchecked")
    public GamePlayDaoImpl(s.a0.j __db) {
        this.__db = __db;
        this.__insertionAdapterOfGamePlayDataEntity = new s.a0.f<GamePlayDataEntity>(__db) {
            @Override
            public String b() {
                // 14 columns and 14 placeholders, written into GamePlayDataItemEntity rather than
                // a table named after the entity class. A conflicting row is replaced, not
                // rejected. Adding a column needs a name and a placeholder here, a bind in d() and
                // a read in getByImageId.
                return "INSERT OR REPLACE INTO `GamePlayDataItemEntity` (`imageId`,`hintsUsedCount`,`bucketsUsedCount`,`colorChangedCount`,`bannerStartLoading`,`bannerLoaded`,`bannerFailed`,`bannerShownTime`,`bannerFullShown`,`bannerClicked`,`bannerInterrupted`,`bannerTimeout`,`currentHintsAmount`,`currentBucketsAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(s.c0.a.f.f statement, GamePlayDataEntity value) {
                // Positions follow the column list in b() one to one, from 1 for imageId to 14 for
                // currentBucketsAmount; every value is bound with bindLong, so int fields are
                // widened.
                statement.a.bindLong(1, value.imageId);
                statement.a.bindLong(2, value.hintsUsedCount);
                statement.a.bindLong(3, value.bucketsUsedCount);
                statement.a.bindLong(4, value.colorChangedCount);
                statement.a.bindLong(5, value.bannerStartLoading);
                statement.a.bindLong(6, value.bannerLoaded);
                statement.a.bindLong(7, value.bannerFailed);
                statement.a.bindLong(8, value.bannerShownTime);
                statement.a.bindLong(9, value.bannerFullShown);
                statement.a.bindLong(10, value.bannerClicked);
                statement.a.bindLong(11, value.bannerInterrupted);
                statement.a.bindLong(12, value.bannerTimeout);
                statement.a.bindLong(13, value.currentHintsAmount);
                statement.a.bindLong(14, value.currentBucketsAmount);
            }
        };
        this.__deletionAdapterOfGamePlayDataEntity = new s.a0.e<GamePlayDataEntity>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `GamePlayDataItemEntity` WHERE `imageId` = ?";
            }

            @Override
            public void d(s.c0.a.f.f statement, GamePlayDataEntity value) {
                // The only value bound; it fills the single placeholder in the WHERE clause.
                statement.a.bindLong(1, value.imageId);
            }
        };
    }

    @Override
    public Object insert(final GamePlayDataEntity data, Continuation<? super Long> continuation) {
        return s.a0.c.b(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.c();
                try {
                    long _result = __insertionAdapterOfGamePlayDataEntity.f(new GamePlayDataEntity[] {data})[0];
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final GamePlayDataEntity[] data, Continuation<? super long[]> continuation) {
        return s.a0.c.b(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                __db.c();
                try {
                    long[] _result = __insertionAdapterOfGamePlayDataEntity.f(data);
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final GamePlayDataEntity data, Continuation<? super Integer> continuation) {
        return s.a0.c.b(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _result = 0;
                __db.c();
                try {
                    _result += __deletionAdapterOfGamePlayDataEntity.e(data);
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByImageId(final long imageId, Continuation<? super GamePlayDataEntity> continuation) {
        final String _sql = "SELECT * FROM GamePlayDataItemEntity where imageId = ?";
        // The 1 is the placeholder count of _sql.
        final s.a0.r_2 _statement = s.a0.r_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, imageId);
        return s.a0.c.b(__db, false, new Callable<GamePlayDataEntity>() {
            @Override
            public GamePlayDataEntity call() throws Exception {
                Cursor _cursor = s.a0.x.b.b(__db, _statement, false, null);
                try {
                    // The value Q returns for each of the 14 column names is used as the cursor
                    // index in the reads below, so a renamed column has to change here and in b()
                    // together.
                    final int _cursorIndexOfImageId = MediaSessionCompat.Q(_cursor, "imageId");
                    final int _cursorIndexOfHintsUsedCount = MediaSessionCompat.Q(_cursor, "hintsUsedCount");
                    final int _cursorIndexOfBucketsUsedCount = MediaSessionCompat.Q(_cursor, "bucketsUsedCount");
                    final int _cursorIndexOfColorChangedCount = MediaSessionCompat.Q(_cursor, "colorChangedCount");
                    final int _cursorIndexOfBannerStartLoading = MediaSessionCompat.Q(_cursor, "bannerStartLoading");
                    final int _cursorIndexOfBannerLoaded = MediaSessionCompat.Q(_cursor, "bannerLoaded");
                    final int _cursorIndexOfBannerFailed = MediaSessionCompat.Q(_cursor, "bannerFailed");
                    final int _cursorIndexOfBannerShownTime = MediaSessionCompat.Q(_cursor, "bannerShownTime");
                    final int _cursorIndexOfBannerFullShown = MediaSessionCompat.Q(_cursor, "bannerFullShown");
                    final int _cursorIndexOfBannerClicked = MediaSessionCompat.Q(_cursor, "bannerClicked");
                    final int _cursorIndexOfBannerInterrupted = MediaSessionCompat.Q(_cursor, "bannerInterrupted");
                    final int _cursorIndexOfBannerTimeout = MediaSessionCompat.Q(_cursor, "bannerTimeout");
                    final int _cursorIndexOfCurrentHintsAmount = MediaSessionCompat.Q(_cursor, "currentHintsAmount");
                    final int _cursorIndexOfCurrentBucketsAmount = MediaSessionCompat.Q(_cursor, "currentBucketsAmount");
                    final GamePlayDataEntity _result;
                    // Only the first row is read; any further rows with the same imageId are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpImageId;
                        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
                        final int _tmpHintsUsedCount;
                        _tmpHintsUsedCount = _cursor.getInt(_cursorIndexOfHintsUsedCount);
                        final int _tmpBucketsUsedCount;
                        _tmpBucketsUsedCount = _cursor.getInt(_cursorIndexOfBucketsUsedCount);
                        final int _tmpColorChangedCount;
                        _tmpColorChangedCount = _cursor.getInt(_cursorIndexOfColorChangedCount);
                        final int _tmpBannerStartLoading;
                        _tmpBannerStartLoading = _cursor.getInt(_cursorIndexOfBannerStartLoading);
                        final int _tmpBannerLoaded;
                        _tmpBannerLoaded = _cursor.getInt(_cursorIndexOfBannerLoaded);
                        final int _tmpBannerFailed;
                        _tmpBannerFailed = _cursor.getInt(_cursorIndexOfBannerFailed);
                        // bannerShownTime is the only field besides imageId read with getLong; the
                        // other twelve use getInt, matching the long and int locals passed to the
                        // constructor.
                        final long _tmpBannerShownTime;
                        _tmpBannerShownTime = _cursor.getLong(_cursorIndexOfBannerShownTime);
                        final int _tmpBannerFullShown;
                        _tmpBannerFullShown = _cursor.getInt(_cursorIndexOfBannerFullShown);
                        final int _tmpBannerClicked;
                        _tmpBannerClicked = _cursor.getInt(_cursorIndexOfBannerClicked);
                        final int _tmpBannerInterrupted;
                        _tmpBannerInterrupted = _cursor.getInt(_cursorIndexOfBannerInterrupted);
                        final int _tmpBannerTimeout;
                        _tmpBannerTimeout = _cursor.getInt(_cursorIndexOfBannerTimeout);
                        final int _tmpCurrentHintsAmount;
                        _tmpCurrentHintsAmount = _cursor.getInt(_cursorIndexOfCurrentHintsAmount);
                        final int _tmpCurrentBucketsAmount;
                        _tmpCurrentBucketsAmount = _cursor.getInt(_cursorIndexOfCurrentBucketsAmount);
                        // Arguments follow the insert column order, so a row with imageId 42 and
                        // hintsUsedCount 3 gives GamePlayDataEntity(42, 3, ...).
                        _result = new GamePlayDataEntity(_tmpImageId, _tmpHintsUsedCount, _tmpBucketsUsedCount, _tmpColorChangedCount, _tmpBannerStartLoading, _tmpBannerLoaded, _tmpBannerFailed, _tmpBannerShownTime, _tmpBannerFullShown, _tmpBannerClicked, _tmpBannerInterrupted, _tmpBannerTimeout, _tmpCurrentHintsAmount, _tmpCurrentBucketsAmount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed and released on every path, including a null result or a failing
                    // read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
