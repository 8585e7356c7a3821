package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao

/**
 * User properties read from the other tables. Its one call, getUserPropertiesInfo(), returns a
 * type (in-game time and painted pictures count) that is not in the tree, so it is not written.
 */
@Dao
interface UserPropertiesDao
