/*
 * Turns the domain's wrapper, enum-list and composite types into Long, Int or String columns that
 * Room can store, and turns them back. Each type has a from/to pair, and the two must stay
 * inverses because Room writes with one and reads with the other. Changing only one side makes
 * rows that are already saved read back differently or fail. Every method maps null to null. The
 * JSON pairs share the default Json instance and the two serializers in the companion, while the
 * enum-list pairs depend only on the enum constants' names.
 */
package com.garvolor.colorbynumber.data.db.room.converter

import androidx.room.TypeConverter
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePosition
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.domain.model.Lang
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.PreviewTag
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePosition
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.RewardedVideoPlacement
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemPopupPosition
import com.garvolor.colorbynumber.domain.model.remote_config.CategoriesSequence
import com.garvolor.colorbynumber.domain.model.remote_config.Millimeters
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import com.garvolor.common.time.Duration
import com.garvolor.common.time.FreeTrialPeriod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.time.Instant
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * Room conversions of the time types and tag lists stored by the entities: times as epoch
 * milliseconds, TimeOutSeconds as its seconds, tag lists as comma-joined enum names.
 * The remote config's types: one-number wrappers as their number, enum lists as comma-joined
 * names, CategoriesSequence as "default" or its comma-joined category ids, tutorials as JSON lists
 * of ["zoom"], ["pick_color"] or
 * ["long_tap", count], the A/B test map and font paths as JSON (kotlinx.serialization's Json);
 * the level-first-time positions as JSON lists of [placement name, count].
 */
class RoomConverters {
    /**
     * Timestamp, TimeOutSeconds, Duration and FreeTrialPeriod are stored as their raw Long value
     * with no change of unit, so the column holds whatever unit the wrapper holds.
     */
    @TypeConverter
    fun fromTimestamp(value: Timestamp?): Long? = value?.value

    @TypeConverter
    fun toTimestamp(value: Long?): Timestamp? = value?.let { Timestamp(it) }

    @TypeConverter
    fun fromTimeOutSeconds(value: TimeOutSeconds?): Long? = value?.value

    @TypeConverter
    fun toTimeOutSeconds(value: Long?): TimeOutSeconds? = value?.let { TimeOutSeconds(it) }

    /**
     * toEpochMilli drops the part below one millisecond, so the round trip is exact only to the
     * millisecond. It throws ArithmeticException for instants whose milliseconds do not fit in a
     * Long.
     */
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    /**
     * Two tags are stored as "NAME1,NAME2", and an empty list becomes the empty string.
     */
    @TypeConverter
    fun fromImageTags(value: List<ImageTag>?): String? = value?.joinToString(",") { it.name }

    /**
     * Splitting "" yields one empty piece, which the filter drops, so "" reads back as an empty
     * list rather than reaching valueOf. Any name that is not an ImageTag makes valueOf throw
     * IllegalArgumentException. The other enum-list converters below follow the same rules.
     */
    @TypeConverter
    fun toImageTags(value: String?): List<ImageTag>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { ImageTag.valueOf(it) }

    @TypeConverter
    fun fromDuration(value: Duration?): Long? = value?.value

    @TypeConverter
    fun toDuration(value: Long?): Duration? = value?.let { Duration(it) }

    @TypeConverter
    fun fromFreeTrialPeriod(value: FreeTrialPeriod?): Long? = value?.value

    @TypeConverter
    fun toFreeTrialPeriod(value: Long?): FreeTrialPeriod? = value?.let { FreeTrialPeriod(it) }

    @TypeConverter
    fun fromPictureCompletedCount(value: PictureCompletedCount?): Int? = value?.value

    @TypeConverter
    fun toPictureCompletedCount(value: Int?): PictureCompletedCount? = value?.let { PictureCompletedCount(it) }

    @TypeConverter
    @JvmName("fromPercent")
    fun fromPercent(value: Percent?): Int? = value?.value

    @TypeConverter
    @JvmName("toPercent")
    fun toPercent(value: Int?): Percent? = value?.let { Percent(it) }

    @TypeConverter
    @JvmName("fromMillimeters")
    fun fromMillimeters(value: Millimeters?): Int? = value?.value

    @TypeConverter
    @JvmName("toMillimeters")
    fun toMillimeters(value: Int?): Millimeters? = value?.let { Millimeters(it) }

    /**
     * Default is stored as the word "default" and Custom as its ids joined by commas, so Custom
     * with ids 3 and 7 becomes "3,7".
     */
    @TypeConverter
    fun fromCategoriesSequence(value: CategoriesSequence?): String? = when (value) {
        null -> null
        CategoriesSequence.Default -> CATEGORIES_DEFAULT
        is CategoriesSequence.Custom -> value.categories.joinToString(",") { it.value.toString() }
    }

    /**
     * Any string other than "default" is parsed as ids. "3,7" gives Custom([3, 7]), and "" gives
     * Custom with no ids, which is also how Custom([]) is written. A piece that is not a number
     * makes toLong throw NumberFormatException.
     */
    @TypeConverter
    fun toCategoriesSequence(value: String?): CategoriesSequence? = when (value) {
        null -> null
        CATEGORIES_DEFAULT -> CategoriesSequence.Default
        else -> CategoriesSequence.Custom(value.split(",").filter { it.isNotEmpty() }.map { CategoryId(it.toLong()) })
    }

    /**
     * The map is encoded as a JSON object with string values, and decoding anything else throws a
     * serialization exception from Json.
     */
    @TypeConverter
    fun fromStringMap(value: Map<String, String>?): String? =
        value?.let { json.encodeToString(stringMapSerializer, it) }

    @TypeConverter
    fun toStringMap(value: String?): Map<String, String>? =
        value?.let { json.decodeFromString(stringMapSerializer, it) }

    /**
     * Each FontPath becomes a two-string list [lang name, path], so two fonts are stored as
     * [[name1,path1],[name2,path2]].
     */
    @TypeConverter
    fun fromFontPaths(value: List<FontPath>?): String? =
        value?.let { paths -> json.encodeToString(stringListsSerializer, paths.map { listOf(it.lang.name, it.path) }) }

    /**
     * Destructuring takes the first two strings of each inner list. A shorter inner list throws,
     * and extra strings are ignored.
     */
    @TypeConverter
    fun toFontPaths(value: String?): List<FontPath>? =
        value?.let { json.decodeFromString(stringListsSerializer, it).map { (lang, path) -> FontPath(Lang(lang), path) } }

    /**
     * Only LongTap carries data, so only its entry has a second element, the count as decimal
     * text. [Zoom, LongTap(3)] becomes [["zoom"],["long_tap","3"]].
     */
    @TypeConverter
    fun fromTutorials(value: List<TutorialItem>?): String? = value?.let { items ->
        json.encodeToString(stringListsSerializer, items.map {
            when (it) {
                TutorialItem.Zoom -> listOf(TUTORIAL_ZOOM)
                TutorialItem.PickColor -> listOf(TUTORIAL_PICK_COLOR)
                is TutorialItem.LongTap -> listOf(TUTORIAL_LONG_TAP, it.gamesCompletedCount.value.toString())
            }
        })
    }

    @TypeConverter
    fun toTutorials(value: String?): List<TutorialItem>? = value?.let { stored ->
        json.decodeFromString(stringListsSerializer, stored).map {
            // Any tag other than zoom and pick_color, not only long_tap, is read as LongTap with
            // it[1] as the count. Such an entry therefore needs a second element holding an Int
            // string, or decoding throws.
            when (it[0]) {
                TUTORIAL_ZOOM -> TutorialItem.Zoom
                TUTORIAL_PICK_COLOR -> TutorialItem.PickColor
                else -> TutorialItem.LongTap(PictureCompletedCount(it[1].toInt()))
            }
        }
    }

    @TypeConverter
    fun fromInfoSystemPopupPositions(value: List<InfoSystemPopupPosition>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toInfoSystemPopupPositions(value: String?): List<InfoSystemPopupPosition>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { InfoSystemPopupPosition.valueOf(it) }

    @TypeConverter
    fun fromVibrationPositions(value: List<VibrationPosition>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toVibrationPositions(value: String?): List<VibrationPosition>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { VibrationPosition.valueOf(it) }

    @TypeConverter
    fun fromRateUsAppearanceSpots(value: List<RateUsAppearanceSpot>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toRateUsAppearanceSpots(value: String?): List<RateUsAppearanceSpot>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { RateUsAppearanceSpot.valueOf(it) }

    @TypeConverter
    fun fromPreviewTags(value: List<PreviewTag>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toPreviewTags(value: String?): List<PreviewTag>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { PreviewTag.valueOf(it) }

    @TypeConverter
    fun fromShapesBackgrounds(value: List<HighlightedShapesBackground>?): String? = value?.joinToString(",") { it.name }

    @TypeConverter
    fun toShapesBackgrounds(value: String?): List<HighlightedShapesBackground>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { HighlightedShapesBackground.valueOf(it) }

    /**
     * Each position is stored as [placement enum name, count as text], so a count of 5 becomes
     * [name, "5"]. The interstitial pair below uses the same layout with InterstitialPlacement.
     */
    @TypeConverter
    fun fromRewardedLevelFirstTimePositions(value: RewardedLevelFirstTimePositions?): String? = value?.let { positions ->
        json.encodeToString(stringListsSerializer, positions.positions.map {
            listOf(it.placement.name, it.gamesCompletedCount.value.toString())
        })
    }

    /**
     * The placement name must be found by valueOf and the count must parse as an Int, or loading
     * the whole list fails.
     */
    @TypeConverter
    fun toRewardedLevelFirstTimePositions(value: String?): RewardedLevelFirstTimePositions? = value?.let { stored ->
        RewardedLevelFirstTimePositions(json.decodeFromString(stringListsSerializer, stored).map { (placement, count) ->
            RewardedLevelFirstTimePosition(RewardedVideoPlacement.valueOf(placement), PictureCompletedCount(count.toInt()))
        })
    }

    @TypeConverter
    fun fromInterstitialLevelFirstTimePositions(value: InterstitialLevelFirstTimePositions?): String? = value?.let { positions ->
        json.encodeToString(stringListsSerializer, positions.positions.map {
            listOf(it.placement.name, it.gamesCompletedCount.value.toString())
        })
    }

    @TypeConverter
    fun toInterstitialLevelFirstTimePositions(value: String?): InterstitialLevelFirstTimePositions? = value?.let { stored ->
        InterstitialLevelFirstTimePositions(json.decodeFromString(stringListsSerializer, stored).map { (placement, count) ->
            InterstitialLevelFirstTimePosition(InterstitialPlacement.valueOf(placement), PictureCompletedCount(count.toInt()))
        })
    }

    /**
     * These tags are written into stored rows, so renaming one changes how rows that are already
     * saved decode.
     */
    private companion object {
        const val CATEGORIES_DEFAULT = "default"
        const val TUTORIAL_ZOOM = "zoom"
        const val TUTORIAL_PICK_COLOR = "pick_color"
        const val TUTORIAL_LONG_TAP = "long_tap"
        /**
         * The default Json instance is not lenient, so malformed input throws.
         */
        val json = Json
        val stringMapSerializer = MapSerializer(String.serializer(), String.serializer())
        /**
         * Shared by the font, tutorial and level-position converters, this serializer reads and
         * writes a JSON array of arrays of strings.
         */
        val stringListsSerializer = ListSerializer(ListSerializer(String.serializer()))
    }
}
