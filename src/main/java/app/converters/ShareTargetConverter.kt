/*
 * Looks up the SharePlatform for a numeric code. A null or unknown code gives null.
 */
package app.converters

import app.entities.SharePlatform

class ShareTargetConverter {
    fun fromCode(code: Int?): SharePlatform? {
        return if (code == null) null else SharePlatform.values().firstOrNull { it ->
            it.code == code
        }
    }
}
