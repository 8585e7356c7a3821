package com.garvolor.colorbynumber.data.db.room.converter

import androidx.room.TypeConverter
import com.garvolor.colorbynumber.domain.model.ImageTag
import java.time.Instant
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * Room conversions of the time types and tag lists stored by the entities: times as epoch
 * milliseconds, TimeOutSeconds as its seconds, tag lists as comma-joined enum names.
 */
class RoomConverters {
    @TypeConverter
    fun fromTimestamp(value: Timestamp?): Long? = value?.value

    @TypeConverter
    fun toTimestamp(value: Long?): Timestamp? = value?.let { Timestamp(it) }

    @TypeConverter
    fun fromTimeOutSeconds(value: TimeOutSeconds?): Long? = value?.value

    @TypeConverter
    fun toTimeOutSeconds(value: Long?): TimeOutSeconds? = value?.let { TimeOutSeconds(it) }

    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    @TypeConverter
    fun fromImageTags(value: List<ImageTag>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toImageTags(value: String?): List<ImageTag>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { ImageTag.valueOf(it) }
}
