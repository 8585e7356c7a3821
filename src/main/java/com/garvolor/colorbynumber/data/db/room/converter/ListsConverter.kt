/*
 * Turns list columns into single strings for Room and back. Int and long lists are stored as JSON
 * arrays through the injected Json, and string lists as comma-joined text. Each list type has a
 * from/to pair that Room calls on write and read. Because of @ProvidedTypeConverter, Room does not
 * build this class itself, so an instance must be given to the database builder.
 */
package com.garvolor.colorbynumber.data.db.room.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import javax.inject.Inject

@ProvidedTypeConverter
class ListsConverter @Inject constructor(
    private val json: Json,
) {
    @TypeConverter
    fun fromIntList(value: List<Int>?): String? {
        // A null list stays a null column, and an empty list is written as "[]", so null and empty
        // remain distinct on disk.
        return value?.let {
            json.encodeToString(
                ListSerializer(Int.serializer()),
                value
            )
        }
    }

    @TypeConverter
    fun fromLongList(value: List<Long>?): String? {
        return value?.let {
            json.encodeToString(
                ListSerializer(Long.serializer()),
                value
            )
        }
    }

    @TypeConverter
    fun fromStrings(strings: List<String>?): String? {
        // ["a","b"] becomes "a,b", and an empty list becomes "".
        return strings?.joinToString(separator = ",") { it }
    }

    /**
     * A null column returns null, not an empty list, so only text that fails to decode collapses
     * to an empty list.
     */
    @TypeConverter
    fun toIntList(value: String?): List<Int>? {
        // Malformed stored JSON yields an empty list instead of failing
        return value?.let { safeJson ->
            runCatching {
                json.decodeFromString(
                    deserializer = ListSerializer(Int.serializer()),
                    string = safeJson
                )
            }.getOrElse {
                emptyList()
            }
        }
    }

    @TypeConverter
    fun toLongList(value: String?): List<Long>? {
        // Malformed stored JSON yields an empty list instead of failing
        return value?.let { safeJson ->
            runCatching {
                json.decodeFromString(
                    deserializer = ListSerializer(Long.serializer()),
                    string = safeJson
                )
            }.getOrElse {
                emptyList()
            }
        }
    }

    @TypeConverter
    fun toStrings(data: String?): List<String>? {
        // Splitting "a,,b" gives ["a","","b"], and the filter turns that into ["a","b"]; "" splits
        // to [""] and filters to an empty list, so an empty list written by fromStrings reads back
        // empty.
        return data?.split(",")?.filter { it.isNotEmpty() }
    }
}
