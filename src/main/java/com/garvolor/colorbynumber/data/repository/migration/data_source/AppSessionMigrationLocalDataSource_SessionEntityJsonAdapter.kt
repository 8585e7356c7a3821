/*
 * Converts SessionEntity to and from JSON with Moshi's streaming reader and writer. Reading walks
 * the object once, matching each key against a fixed name table and filling local variables, then
 * checks the required fields when it builds the entity. Writing always emits all four properties
 * in a fixed order.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.common.time.Timestamp

class AppSessionMigrationLocalDataSource_SessionEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppSessionMigrationLocalDataSource.SessionEntity>() {
  /**
   * selectName returns the index into this list, so the order here must match the 0–3 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTime", "number",
      "lastUpdateTime", "sessionTime")

  /**
   * One nullable adapter serves both startTime and sessionTime; the trailing name only labels
   * lookup errors.
   */
  private val nullableTimestampAdapter: JsonAdapter<Timestamp?> =
      moshi.adapter(Timestamp::class.java, emptySet(), "startTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  private val timestampAdapter: JsonAdapter<Timestamp> = moshi.adapter(Timestamp::class.java,
      emptySet(), "lastUpdateTime")

  override fun fromJson(reader: JsonReader): AppSessionMigrationLocalDataSource.SessionEntity {
    var startTime: Timestamp? = null
    var number: Int? = null
    var lastUpdateTime: Timestamp? = null
    var sessionTime: Timestamp? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> startTime = nullableTimestampAdapter.fromJson(reader)
        // An explicit null for number is rejected here, while an absent number is caught later by
        // missingProperty.
        1 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        2 -> lastUpdateTime = timestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastUpdateTime", "lastUpdateTime", reader)
        3 -> sessionTime = nullableTimestampAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // startTime and sessionTime may be absent or null, but a missing number or lastUpdateTime
    // throws, and AppSessionMigrationLocalDataSource turns that into a failed Result.
    return AppSessionMigrationLocalDataSource.SessionEntity(
        startTime = startTime,
        number = number ?: throw Util.missingProperty("number", "number", reader),
        lastUpdateTime = lastUpdateTime ?: throw Util.missingProperty("lastUpdateTime",
            "lastUpdateTime", reader),
        sessionTime = sessionTime
    )
  }

  /**
   * A null entity is refused outright; nullSafe() is the way to write null.
   */
  override fun toJson(writer: JsonWriter, value_: AppSessionMigrationLocalDataSource.SessionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTime")
    nullableTimestampAdapter.toJson(writer, value_.startTime)
    writer.name("number")
    intAdapter.toJson(writer, value_.number)
    writer.name("lastUpdateTime")
    timestampAdapter.toJson(writer, value_.lastUpdateTime)
    writer.name("sessionTime")
    nullableTimestampAdapter.toJson(writer, value_.sessionTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("AppSessionMigrationLocalDataSource.SessionEntity")
      append(')')
    }
}
