/*
 * Converts JSON objects to RemoteConfigDataResponseModel and back with Moshi. When read, each key
 * is matched against a fixed name table and its value is read with one of the adapters built in
 * the constructor. Two bitmasks record which keys were present, and the model's default-argument
 * constructor is then called by reflection so that absent keys take the model's own defaults. That
 * constructor is looked up once and cached in a volatile field that all later parses share. When
 * written, every property goes out under the same key names and in the same order, with five of
 * them taken from json-prefixed properties.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All adapter fields are resolved once from the given Moshi when this adapter is built, so a type
 * Moshi cannot handle fails here rather than on the first parse. The only state that changes after
 * construction is the cached constructor.
 */
class RemoteConfigDataResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigDataResponseModel>() {
  /**
   * Name table for selectName. A key's position in this list is both the index that fromJson
   * switches on and the bit it clears: positions 0-31 map to mask0 bits 0-31, and positions 32-53
   * map to mask1 bits 0-21. Inserting or reordering a name shifts every later index, so the when
   * branches, the masks and the constructor argument order must all move with it. Matching is
   * exact and case-sensitive.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trialSubscriptionDuration",
      "weekSubscriptionProductId", "monthSubscriptionProductId", "yearSubscriptionProductId",
      "bannerPosition", "bannerAlignmentPhone", "bannerAlignmentTablet", "showNextEventBanner",
      "showBannerInMainMenu", "bannerLoadingTimeoutAndroid", "interstitialLoadingTimeoutAndroid",
      "rewardedVideoLoadingTimeoutAndroid", "rewardedVideoHintsPerView",
      "rewardedVideoBucketsPerView", "rateUsCompletedCountFirstTime", "rateUsCompletedCountOther",
      "showOnboardSelectColor", "showOnboardPinch", "autoSelectColor", "randomizeColorPalette",
      "disableInterstitialForFirstSession", "showInterstitialAfterRewarded", "hideCompletedColors",
      "showSelectColorOnIdle", "userIdleTime", "showNewPicturesText", "rewardedVideoIconIsVisible",
      "showAlternativePremiumPopup", "goesForegroundReaction", "goesForegroundTimeInBackground",
      "goesForegroundTimeToLoad", "showCalendar", "infoSystemPopupPosition",
      "infoSystemPopupCooldown", "infoSystemShowFacebookToFBUsers",
      "alternativeInfoSystemPremiumBanner", "alternativeInfoSystemPremiumPopup",
      "alternativeInfoSystemFacebookBanner", "rewardedPopupIsShown", "facebookShareType",
      "gameplayUiTypeIPhone", "gameplayUiTypeIPad", "amountOfSkippedInterstitials", "abTests",
      "headerInfoSystemTimeInterval", "rotationEnabledTablet", "defaultHints", "defaultBuckets",
      "dailyNotificationEnabled", "newsNotificationEnabled", "noAdShowFirstTime", "noAdShowInterval",
      "showPopupForRewardedPictures", "showPopupForRewardedBonuses")

  /**
   * One adapter serves every Int? field for both reading and writing. The third argument only
   * names a field in Moshi's error messages and does not bind the adapter to that key. A JSON null
   * reads as null, and a value that cannot become an Int, such as 1.5 or true, throws
   * JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "trialSubscriptionDuration")

  /**
   * Shared by the three subscription product ids and facebookShareType; a JSON null reads as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "weekSubscriptionProductId")

  /**
   * Reads the bannerPosition key. Its label matches jsonBannerPosition, the model property that
   * toJson writes back under that same key.
   */
  private val nullableBannerPositionAdapter: JsonAdapter<BannerPosition?> =
      moshi.adapter(BannerPosition::class.java, emptySet(), "jsonBannerPosition")

  /**
   * Shared by the phone and tablet alignment keys, which are passed to the constructor and written
   * back through their json-prefixed properties.
   */
  private val nullableBannerAlignmentAdapter: JsonAdapter<BannerAlignment?> =
      moshi.adapter(BannerAlignment::class.java, emptySet(), "jsonBannerAlignmentPhone")

  /**
   * Shared by every Boolean? field; JSON true and false map directly, and JSON null gives null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "showNextEventBanner")

  /**
   * Used for the three loading timeouts and the two goesForeground time values. All are read as
   * Long, so values outside the Int range still fit.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "bannerLoadingTimeoutAndroid")

  /**
   * Reads goesForegroundReaction. toJson writes it from jsonGoesForegroundReaction.
   */
  private val nullableGoesToForegroundReactionAdapter: JsonAdapter<GoesToForegroundReaction?> =
      moshi.adapter(GoesToForegroundReaction::class.java, emptySet(),
          "jsonGoesForegroundReaction")

  /**
   * Expects a JSON array and reads each element with Moshi's InfoSystemPopupPosition adapter. The
   * element type is supplied through a parameterized type because List::class alone carries no
   * element type.
   */
  private val nullableListOfInfoSystemPopupPositionAdapter: JsonAdapter<List<InfoSystemPopupPosition>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, InfoSystemPopupPosition::class.java),
      emptySet(), "jsonInfoSystemPopupPosition")

  /**
   * Expects a JSON object, and each of its values must be a JSON string to fit Map<String,
   * String>. Only abTests uses it.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "abTests")

  @Volatile
  private var constructorRef: Constructor<RemoteConfigDataResponseModel>? = null

  /**
   * Requires the reader to be positioned at the start of a JSON object; a top-level null or array
   * makes beginObject throw. Exceptions from nested adapters propagate, and no partial model is
   * returned.
   */
  override fun fromJson(reader: JsonReader): RemoteConfigDataResponseModel {
    // There is one local per constructor parameter, each starting at null. A local stays null when
    // its key is absent, and the mask bit left set then makes the constructor use its default
    // instead of that null.
    var trialSubscriptionDuration: Int? = null
    var weekSubscriptionProductId: String? = null
    var monthSubscriptionProductId: String? = null
    var yearSubscriptionProductId: String? = null
    var bannerPosition: BannerPosition? = null
    var bannerAlignmentPhone: BannerAlignment? = null
    var bannerAlignmentTablet: BannerAlignment? = null
    var showNextEventBanner: Boolean? = null
    var showBannerInMainMenu: Boolean? = null
    var bannerLoadingTimeoutAndroid: Long? = null
    var interstitialLoadingTimeoutAndroid: Long? = null
    var rewardedVideoLoadingTimeoutAndroid: Long? = null
    var rewardedVideoHintsPerView: Int? = null
    var rewardedVideoBucketsPerView: Int? = null
    var rateUsCompletedCountFirstTime: Int? = null
    var rateUsCompletedCountOther: Int? = null
    var showOnboardSelectColor: Boolean? = null
    var showOnboardPinch: Boolean? = null
    var autoSelectColor: Boolean? = null
    var randomizeColorPalette: Boolean? = null
    var disableInterstitialForFirstSession: Boolean? = null
    var showInterstitialAfterRewarded: Boolean? = null
    var hideCompletedColors: Boolean? = null
    var showSelectColorOnIdle: Boolean? = null
    var userIdleTime: Int? = null
    var showNewPicturesText: Boolean? = null
    var rewardedVideoIconIsVisible: Boolean? = null
    var showAlternativePremiumPopup: Boolean? = null
    var goesForegroundReaction: GoesToForegroundReaction? = null
    var goesForegroundTimeInBackground: Long? = null
    var goesForegroundTimeToLoad: Long? = null
    var showCalendar: Boolean? = null
    var infoSystemPopupPosition: List<InfoSystemPopupPosition>? = null
    var infoSystemPopupCooldown: Int? = null
    var infoSystemShowFacebookToFBUsers: Boolean? = null
    var alternativeInfoSystemPremiumBanner: Boolean? = null
    var alternativeInfoSystemPremiumPopup: Boolean? = null
    var alternativeInfoSystemFacebookBanner: Boolean? = null
    var rewardedPopupIsShown: Boolean? = null
    var facebookShareType: String? = null
    var gameplayUiTypeIPhone: Int? = null
    var gameplayUiTypeIPad: Int? = null
    var amountOfSkippedInterstitials: Int? = null
    var abTests: Map<String, String>? = null
    var headerInfoSystemTimeInterval: Int? = null
    var rotationEnabledTablet: Boolean? = null
    var defaultHints: Int? = null
    var defaultBuckets: Int? = null
    var dailyNotificationEnabled: Boolean? = null
    var newsNotificationEnabled: Boolean? = null
    var noAdShowFirstTime: Int? = null
    var noAdShowInterval: Int? = null
    var showPopupForRewardedPictures: Boolean? = null
    var showPopupForRewardedBonuses: Boolean? = null
    // A set bit tells the synthetic constructor to use the default for that parameter
    var mask0 = -1
    // mask1 holds parameters 32-53 in its low 22 bits, and fromJson clears none of its higher
    // bits. With an empty object both masks stay -1, so every parameter takes its default.
    var mask1 = -1
    // Consumes the opening brace; the loop below reads names and values inside it.
    reader.beginObject()
    // The order of keys in the JSON does not matter, because each key is dispatched by name.
    while (reader.hasNext()) {
      // On a match, selectName consumes the name and returns its table index. On no match it
      // returns -1 without consuming the name, so that branch must skip the name itself. A
      // duplicate key is read again: the later value replaces the earlier one, and its bit stays
      // cleared.
      when (reader.selectName(options)) {
        0 -> {
          trialSubscriptionDuration = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe exceeds Int.MAX_VALUE, so Kotlin types it as a Long; toInt() yields the Int
          // -2 and keeps all 32 bits. ANDing clears bit 0, so if only this key is present mask0
          // goes from -1 to -2. Even a JSON null clears the bit, which passes an explicit null
          // instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          weekSubscriptionProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          monthSubscriptionProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          yearSubscriptionProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bannerPosition = nullableBannerPositionAdapter.fromJson(reader)
          // Index 4 clears bit 4, whose value is 16. If only keys 0 and 4 are present, mask0 = -1
          // with bits 0 and 4 cleared, which is -18.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bannerAlignmentPhone = nullableBannerAlignmentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          bannerAlignmentTablet = nullableBannerAlignmentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          showNextEventBanner = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          showBannerInMainMenu = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          bannerLoadingTimeoutAndroid = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          interstitialLoadingTimeoutAndroid = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          rewardedVideoLoadingTimeoutAndroid = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          rewardedVideoHintsPerView = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          rewardedVideoBucketsPerView = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          rateUsCompletedCountFirstTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          rateUsCompletedCountOther = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          showOnboardSelectColor = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          showOnboardPinch = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          autoSelectColor = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          randomizeColorPalette = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          disableInterstitialForFirstSession = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          showInterstitialAfterRewarded = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          hideCompletedColors = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          showSelectColorOnIdle = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          userIdleTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          showNewPicturesText = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          rewardedVideoIconIsVisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          showAlternativePremiumPopup = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          goesForegroundReaction = nullableGoesToForegroundReactionAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          goesForegroundTimeInBackground = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          goesForegroundTimeToLoad = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          showCalendar = nullableBooleanAdapter.fromJson(reader)
          // 0x7fffffff already fits in an Int, so toInt() changes nothing; ANDing clears the sign
          // bit, which is bit 31. If all of keys 0-31 are present, mask0 ends at 0 and none of
          // those parameters takes its default.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          infoSystemPopupPosition = nullableListOfInfoSystemPopupPositionAdapter.fromJson(reader)
          // From index 32 on, the bit is index minus 32 in mask1, so infoSystemPopupPosition
          // clears mask1 bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          infoSystemPopupCooldown = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          infoSystemShowFacebookToFBUsers = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          alternativeInfoSystemPremiumBanner = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          alternativeInfoSystemPremiumPopup = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          alternativeInfoSystemFacebookBanner = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          rewardedPopupIsShown = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          facebookShareType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          gameplayUiTypeIPhone = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          gameplayUiTypeIPad = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> amountOfSkippedInterstitials = nullableIntAdapter.fromJson(reader)
        43 -> {
          abTests = nullableMapOfStringStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          headerInfoSystemTimeInterval = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          rotationEnabledTablet = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          defaultHints = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          defaultBuckets = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          dailyNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          newsNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          noAdShowFirstTime = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          noAdShowInterval = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          showPopupForRewardedPictures = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          showPopupForRewardedBonuses = nullableBooleanAdapter.fromJson(reader)
          // Index 53 is bit 21 of mask1, the value 0x00200000, which is the highest bit this loop
          // clears.
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before the value, since selectName left the name unconsumed.
          // skipValue then skips a whole nested array or object. If the reader has failOnUnknown
          // set, these skips throw JsonDataException instead.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object. A caller reading it as
    // an array element or a nested value relies on that position.
    reader.endObject()
    // The parameter types must match the model's declared constructor exactly and in order.
    // Nullable Int, Long and Boolean are the boxed javaObjectType classes, List and Map are raw
    // because generics are erased, and these are followed by two primitive ints for the masks and
    // the marker class. If the model's parameter list changes without this list changing too,
    // getDeclaredConstructor throws NoSuchMethodException on the first parse.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<RemoteConfigDataResponseModel> =
        this.constructorRef ?:
            RemoteConfigDataResponseModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, BannerPosition::class.java,
                BannerAlignment::class.java, BannerAlignment::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Long::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                GoesToForegroundReaction::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                Boolean::class.javaObjectType, List::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Map::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Only a successful lookup is cached. A failed lookup throws before this point, so the
          // next call tries again.
          this.constructorRef = it
        }
    // Arguments follow the same order as the parameter types above, then mask0, mask1, and a null
    // for the marker parameter. For example, {"abTests":{"a":"b"}} clears only mask1 bit 11
    // (2048), giving mask0 = -1 and mask1 = -2049, so every parameter except abTests takes its
    // default. Exceptions thrown inside the constructor arrive wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
        trialSubscriptionDuration,
        weekSubscriptionProductId,
        monthSubscriptionProductId,
        yearSubscriptionProductId,
        bannerPosition,
        bannerAlignmentPhone,
        bannerAlignmentTablet,
        showNextEventBanner,
        showBannerInMainMenu,
        bannerLoadingTimeoutAndroid,
        interstitialLoadingTimeoutAndroid,
        rewardedVideoLoadingTimeoutAndroid,
        rewardedVideoHintsPerView,
        rewardedVideoBucketsPerView,
        rateUsCompletedCountFirstTime,
        rateUsCompletedCountOther,
        showOnboardSelectColor,
        showOnboardPinch,
        autoSelectColor,
        randomizeColorPalette,
        disableInterstitialForFirstSession,
        showInterstitialAfterRewarded,
        hideCompletedColors,
        showSelectColorOnIdle,
        userIdleTime,
        showNewPicturesText,
        rewardedVideoIconIsVisible,
        showAlternativePremiumPopup,
        goesForegroundReaction,
        goesForegroundTimeInBackground,
        goesForegroundTimeToLoad,
        showCalendar,
        infoSystemPopupPosition,
        infoSystemPopupCooldown,
        infoSystemShowFacebookToFBUsers,
        alternativeInfoSystemPremiumBanner,
        alternativeInfoSystemPremiumPopup,
        alternativeInfoSystemFacebookBanner,
        rewardedPopupIsShown,
        facebookShareType,
        gameplayUiTypeIPhone,
        gameplayUiTypeIPad,
        amountOfSkippedInterstitials,
        abTests,
        headerInfoSystemTimeInterval,
        rotationEnabledTablet,
        defaultHints,
        defaultBuckets,
        dailyNotificationEnabled,
        newsNotificationEnabled,
        noAdShowFirstTime,
        noAdShowInterval,
        showPopupForRewardedPictures,
        showPopupForRewardedBonuses,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property in the same key order as the name table, using the same shared adapters
   * as reading.
   */
  override fun toJson(writer: JsonWriter, value: RemoteConfigDataResponseModel?) {
    // This adapter accepts no null model. Callers needing that wrap it with nullSafe(), which
    // writes a JSON null without reaching this check.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Must pair with endObject at the end; each name below is followed by exactly one value, and
    // the writer throws IllegalStateException if two names come in a row.
    writer.beginObject()
    writer.name("trialSubscriptionDuration")
    nullableIntAdapter.toJson(writer, value.trialSubscriptionDuration)
    writer.name("weekSubscriptionProductId")
    nullableStringAdapter.toJson(writer, value.weekSubscriptionProductId)
    writer.name("monthSubscriptionProductId")
    nullableStringAdapter.toJson(writer, value.monthSubscriptionProductId)
    writer.name("yearSubscriptionProductId")
    nullableStringAdapter.toJson(writer, value.yearSubscriptionProductId)
    writer.name("bannerPosition")
    // The value comes from jsonBannerPosition but goes under the plain key, which is the one
    // fromJson reads back at index 4.
    nullableBannerPositionAdapter.toJson(writer, value.jsonBannerPosition)
    writer.name("bannerAlignmentPhone")
    nullableBannerAlignmentAdapter.toJson(writer, value.jsonBannerAlignmentPhone)
    writer.name("bannerAlignmentTablet")
    nullableBannerAlignmentAdapter.toJson(writer, value.jsonBannerAlignmentTablet)
    writer.name("showNextEventBanner")
    nullableBooleanAdapter.toJson(writer, value.showNextEventBanner)
    writer.name("showBannerInMainMenu")
    nullableBooleanAdapter.toJson(writer, value.showBannerInMainMenu)
    writer.name("bannerLoadingTimeoutAndroid")
    nullableLongAdapter.toJson(writer, value.bannerLoadingTimeoutAndroid)
    writer.name("interstitialLoadingTimeoutAndroid")
    nullableLongAdapter.toJson(writer, value.interstitialLoadingTimeoutAndroid)
    writer.name("rewardedVideoLoadingTimeoutAndroid")
    nullableLongAdapter.toJson(writer, value.rewardedVideoLoadingTimeoutAndroid)
    writer.name("rewardedVideoHintsPerView")
    nullableIntAdapter.toJson(writer, value.rewardedVideoHintsPerView)
    writer.name("rewardedVideoBucketsPerView")
    nullableIntAdapter.toJson(writer, value.rewardedVideoBucketsPerView)
    writer.name("rateUsCompletedCountFirstTime")
    nullableIntAdapter.toJson(writer, value.rateUsCompletedCountFirstTime)
    writer.name("rateUsCompletedCountOther")
    nullableIntAdapter.toJson(writer, value.rateUsCompletedCountOther)
    writer.name("showOnboardSelectColor")
    nullableBooleanAdapter.toJson(writer, value.showOnboardSelectColor)
    writer.name("showOnboardPinch")
    nullableBooleanAdapter.toJson(writer, value.showOnboardPinch)
    writer.name("autoSelectColor")
    nullableBooleanAdapter.toJson(writer, value.autoSelectColor)
    writer.name("randomizeColorPalette")
    nullableBooleanAdapter.toJson(writer, value.randomizeColorPalette)
    writer.name("disableInterstitialForFirstSession")
    nullableBooleanAdapter.toJson(writer, value.disableInterstitialForFirstSession)
    writer.name("showInterstitialAfterRewarded")
    nullableBooleanAdapter.toJson(writer, value.showInterstitialAfterRewarded)
    writer.name("hideCompletedColors")
    nullableBooleanAdapter.toJson(writer, value.hideCompletedColors)
    writer.name("showSelectColorOnIdle")
    nullableBooleanAdapter.toJson(writer, value.showSelectColorOnIdle)
    writer.name("userIdleTime")
    nullableIntAdapter.toJson(writer, value.userIdleTime)
    writer.name("showNewPicturesText")
    nullableBooleanAdapter.toJson(writer, value.showNewPicturesText)
    writer.name("rewardedVideoIconIsVisible")
    nullableBooleanAdapter.toJson(writer, value.rewardedVideoIconIsVisible)
    writer.name("showAlternativePremiumPopup")
    nullableBooleanAdapter.toJson(writer, value.showAlternativePremiumPopup)
    writer.name("goesForegroundReaction")
    // Written from jsonGoesForegroundReaction under the key that fromJson reads at index 28.
    nullableGoesToForegroundReactionAdapter.toJson(writer, value.jsonGoesForegroundReaction)
    writer.name("goesForegroundTimeInBackground")
    nullableLongAdapter.toJson(writer, value.goesForegroundTimeInBackground)
    writer.name("goesForegroundTimeToLoad")
    nullableLongAdapter.toJson(writer, value.goesForegroundTimeToLoad)
    writer.name("showCalendar")
    nullableBooleanAdapter.toJson(writer, value.showCalendar)
    writer.name("infoSystemPopupPosition")
    // Written from jsonInfoSystemPopupPosition as a JSON array, each element going through the
    // element adapter; a null list goes through as a single null value.
    nullableListOfInfoSystemPopupPositionAdapter.toJson(writer, value.jsonInfoSystemPopupPosition)
    writer.name("infoSystemPopupCooldown")
    nullableIntAdapter.toJson(writer, value.infoSystemPopupCooldown)
    writer.name("infoSystemShowFacebookToFBUsers")
    nullableBooleanAdapter.toJson(writer, value.infoSystemShowFacebookToFBUsers)
    writer.name("alternativeInfoSystemPremiumBanner")
    nullableBooleanAdapter.toJson(writer, value.alternativeInfoSystemPremiumBanner)
    writer.name("alternativeInfoSystemPremiumPopup")
    nullableBooleanAdapter.toJson(writer, value.alternativeInfoSystemPremiumPopup)
    writer.name("alternativeInfoSystemFacebookBanner")
    nullableBooleanAdapter.toJson(writer, value.alternativeInfoSystemFacebookBanner)
    writer.name("rewardedPopupIsShown")
    nullableBooleanAdapter.toJson(writer, value.rewardedPopupIsShown)
    writer.name("facebookShareType")
    nullableStringAdapter.toJson(writer, value.facebookShareType)
    writer.name("gameplayUiTypeIPhone")
    nullableIntAdapter.toJson(writer, value.gameplayUiTypeIPhone)
    writer.name("gameplayUiTypeIPad")
    nullableIntAdapter.toJson(writer, value.gameplayUiTypeIPad)
    writer.name("amountOfSkippedInterstitials")
    nullableIntAdapter.toJson(writer, value.amountOfSkippedInterstitials)
    writer.name("abTests")
    // Written as a JSON object whose values are strings, or as a null value when abTests is null.
    nullableMapOfStringStringAdapter.toJson(writer, value.abTests)
    writer.name("headerInfoSystemTimeInterval")
    nullableIntAdapter.toJson(writer, value.headerInfoSystemTimeInterval)
    writer.name("rotationEnabledTablet")
    nullableBooleanAdapter.toJson(writer, value.rotationEnabledTablet)
    writer.name("defaultHints")
    nullableIntAdapter.toJson(writer, value.defaultHints)
    writer.name("defaultBuckets")
    nullableIntAdapter.toJson(writer, value.defaultBuckets)
    writer.name("dailyNotificationEnabled")
    nullableBooleanAdapter.toJson(writer, value.dailyNotificationEnabled)
    writer.name("newsNotificationEnabled")
    nullableBooleanAdapter.toJson(writer, value.newsNotificationEnabled)
    writer.name("noAdShowFirstTime")
    nullableIntAdapter.toJson(writer, value.noAdShowFirstTime)
    writer.name("noAdShowInterval")
    nullableIntAdapter.toJson(writer, value.noAdShowInterval)
    writer.name("showPopupForRewardedPictures")
    nullableBooleanAdapter.toJson(writer, value.showPopupForRewardedPictures)
    writer.name("showPopupForRewardedBonuses")
    nullableBooleanAdapter.toJson(writer, value.showPopupForRewardedBonuses)
    // Whether a null property appears as "key": null or is left out depends on the writer's
    // serializeNulls setting. With that setting off, a model whose properties are all null comes
    // out as {}.
    writer.endObject()
  }

  /**
   * Returns a fixed label that names the model type. The 59 passed to buildString is only the
   * initial buffer capacity and does not change the text.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("RemoteConfigDataResponseModel")
      append(')')
    }
}
