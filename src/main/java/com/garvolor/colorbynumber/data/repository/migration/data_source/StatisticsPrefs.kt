package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.colorbynumber.data.db.prefs.PrefsType

/**
 * The older version's total time: no key for it is named anywhere, so none is read (null).
 */
internal fun Context.readTotalTime(): Result<Long?> = Result.success(null)

/** Clears the older version's statistics preferences file. */
internal fun Context.clearPreferences() {
    getSharedPreferences(PrefsType.STATISTICS.key, Context.MODE_PRIVATE).edit().clear().commit()
}
