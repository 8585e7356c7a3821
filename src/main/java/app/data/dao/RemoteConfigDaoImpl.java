/*
 * Reads the single stored remote-configuration row and turns it into a RemoteConfigEntity. get
 * builds a query statement for each call and hands a Callable, together with the caller's
 * continuation, to c.b. That Callable opens a cursor on the same database and resolves every
 * column index by name. It then reads the first row field by field and converts six text columns
 * into enums, a list and a map through the private static helpers, each of which uses one of the
 * converter fields. An empty table yields null. The cursor and statement are closed in a finally
 * block, so they are released whether the read succeeds, finds nothing or throws.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import app.converters.DifficultyConverter;
import app.converters.MoshiHolderFirst;
import app.converters.ProgressMoshiHolder;
import app.converters.StringMapConverter;
import app.converters.UnusedConverterOne;
import app.converters.UnusedConverterTwo;
import app.entities.RemoteConfigEntity;
import app.infosystem.config.BannerAlignment;
import app.infosystem.config.BannerPosition;
import app.infosystem.config.InfoSystemReaction;
import app.infosystem.config.ScreenType;
import g.l.b.f.w.v_2;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import s.a0.c;
import s.a0.r_2;
import s.a0.x.b;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The database handle and five converter instances are created once per DAO instance and reused by
 * every get call; the class keeps no other state between calls.
 */
public final class RemoteConfigDaoImpl implements SettingsDao {
  /**
   * Passed both to c.b and to b.b inside the Callable, so the Callable and its cursor use the same
   * database the constructor received.
   */
  public final s.a0.j __db;

  /**
   * Read only by toBannerPosition, and only in its null check; the lookup there walks
   * BannerPosition.values() itself.
   */
  public final UnusedConverterOne bannerPositionConverter = new UnusedConverterOne();

  /**
   * The DifficultyConverter that toBannerAlignment delegates to, used for both the phone and the
   * tablet alignment columns.
   */
  public final DifficultyConverter bannerAlignmentConverter = new DifficultyConverter();

  public final UnusedConverterTwo gameplayUiTypeConverter = new UnusedConverterTwo();

  /**
   * Declared as ProgressMoshiHolder but assigned to a MoshiHolderFirst variable in
   * toScreenTypeList, so the first type must stay assignable to the second; its moshi field
   * supplies the Moshi instance that parses infoSystemPopupPosition.
   */
  public final ProgressMoshiHolder infoSystemPopupPositionListConverter = new ProgressMoshiHolder();

  /**
   * Used by toAbTests, which passes the raw abTests text to its parseMap method.
   */
  public final StringMapConverter stringMapConverter = new StringMapConverter();

  /**
   * Only the database handle is kept, so all query state lives inside each get call rather than in
   * the DAO.
   */
  public RemoteConfigDaoImpl(s.a0.j __db) {
    this.__db = __db;
    new AtomicBoolean(false);
  }

  /**
   * A new statement is built on every call and captured by the Callable; the Callable yields the
   * entity, or null when the table has no row, and get returns whatever c.b returns for it.
   */
  @Override
  public Object get(k.s.d<? super RemoteConfigEntity> continuation) {
    // The query takes 0 bind arguments. LIMIT 1 lets at most one row reach the cursor, and because
    // there is no ORDER BY, SQLite decides which row comes first when several exist.
    final r_2 _statement = r_2.c("SELECT * FROM RemoteConfigEntity limit 1", 0);
    // The Callable's finally block releases _statement, so each statement built here serves one
    // execution of call.
    return c.b(__db, false, new Callable<RemoteConfigEntity>() {
      @Override
      public RemoteConfigEntity call() throws Exception {
        // The cursor is obtained before the try, so the finally block is entered only after it
        // exists.
        final Cursor _cursor = b.b(RemoteConfigDaoImpl.this.__db, _statement, false, null);
        try {
          // All 57 indices are resolved by name before the cursor moves, so the reads below do not
          // depend on the column order produced by SELECT *. Renaming an entity column means
          // changing the matching string here.
          final int _cursorIndexOfId = MediaSessionCompat.Q(_cursor, "id");
          final int _cursorIndexOfTrialSubscriptionDuration = MediaSessionCompat.Q(_cursor, "trialSubscriptionDuration");
          final int _cursorIndexOfWeekSubscriptionProductId = MediaSessionCompat.Q(_cursor, "weekSubscriptionProductId");
          final int _cursorIndexOfMonthSubscriptionProductId = MediaSessionCompat.Q(_cursor, "monthSubscriptionProductId");
          final int _cursorIndexOfYearSubscriptionProductId = MediaSessionCompat.Q(_cursor, "yearSubscriptionProductId");
          // Six text columns are turned into richer types below: bannerPosition, the two alignment
          // columns, goesForegroundReaction, infoSystemPopupPosition and abTests. Every other
          // column is read as a raw int, long or string.
          final int _cursorIndexOfBannerPosition = MediaSessionCompat.Q(_cursor, "bannerPosition");
          final int _cursorIndexOfBannerAlignmentPhone = MediaSessionCompat.Q(_cursor, "bannerAlignmentPhone");
          final int _cursorIndexOfBannerAlignmentTablet = MediaSessionCompat.Q(_cursor, "bannerAlignmentTablet");
          final int _cursorIndexOfShowNextEventBanner = MediaSessionCompat.Q(_cursor, "showNextEventBanner");
          final int _cursorIndexOfShowBannerInMainMenu = MediaSessionCompat.Q(_cursor, "showBannerInMainMenu");
          // These three timeouts, together with the two goesForeground times, are the only columns
          // read with getLong; the remaining numeric columns go through getInt.
          final int _cursorIndexOfBannerLoadingTimeoutAndroid = MediaSessionCompat.Q(_cursor, "bannerLoadingTimeoutAndroid");
          final int _cursorIndexOfInterstitialLoadingTimeoutAndroid = MediaSessionCompat.Q(_cursor, "interstitialLoadingTimeoutAndroid");
          final int _cursorIndexOfRewardedVideoLoadingTimeoutAndroid = MediaSessionCompat.Q(_cursor, "rewardedVideoLoadingTimeoutAndroid");
          final int _cursorIndexOfRewardedVideoHintsPerView = MediaSessionCompat.Q(_cursor, "rewardedVideoHintsPerView");
          final int _cursorIndexOfRewardedVideoBucketsPerView = MediaSessionCompat.Q(_cursor, "rewardedVideoBucketsPerView");
          final int _cursorIndexOfRateUsCompletedCountFirstTime = MediaSessionCompat.Q(_cursor, "rateUsCompletedCountFirstTime");
          final int _cursorIndexOfRateUsCompletedCountOther = MediaSessionCompat.Q(_cursor, "rateUsCompletedCountOther");
          final int _cursorIndexOfShowOnboardSelectColor = MediaSessionCompat.Q(_cursor, "showOnboardSelectColor");
          final int _cursorIndexOfShowOnboardPinch = MediaSessionCompat.Q(_cursor, "showOnboardPinch");
          final int _cursorIndexOfAutoSelectColor = MediaSessionCompat.Q(_cursor, "autoSelectColor");
          final int _cursorIndexOfRandomizeColorPalette = MediaSessionCompat.Q(_cursor, "randomizeColorPalette");
          final int _cursorIndexOfDisableInterstitialForFirstSession = MediaSessionCompat.Q(_cursor, "disableInterstitialForFirstSession");
          final int _cursorIndexOfShowInterstitialAfterRewarded = MediaSessionCompat.Q(_cursor, "showInterstitialAfterRewarded");
          final int _cursorIndexOfHideCompletedColors = MediaSessionCompat.Q(_cursor, "hideCompletedColors");
          final int _cursorIndexOfShowSelectColorOnIdle = MediaSessionCompat.Q(_cursor, "showSelectColorOnIdle");
          final int _cursorIndexOfUserIdleTime = MediaSessionCompat.Q(_cursor, "userIdleTime");
          final int _cursorIndexOfShowNewPicturesText = MediaSessionCompat.Q(_cursor, "showNewPicturesText");
          final int _cursorIndexOfRewardedVideoIconIsVisible = MediaSessionCompat.Q(_cursor, "rewardedVideoIconIsVisible");
          final int _cursorIndexOfShowAlternativePremiumPopup = MediaSessionCompat.Q(_cursor, "showAlternativePremiumPopup");
          final int _cursorIndexOfGoesForegroundReaction = MediaSessionCompat.Q(_cursor, "goesForegroundReaction");
          final int _cursorIndexOfGoesForegroundTimeInBackground = MediaSessionCompat.Q(_cursor, "goesForegroundTimeInBackground");
          final int _cursorIndexOfGoesForegroundTimeToLoad = MediaSessionCompat.Q(_cursor, "goesForegroundTimeToLoad");
          final int _cursorIndexOfShowCalendar = MediaSessionCompat.Q(_cursor, "showCalendar");
          final int _cursorIndexOfInfoSystemPopupPosition = MediaSessionCompat.Q(_cursor, "infoSystemPopupPosition");
          final int _cursorIndexOfInfoSystemPopupCooldown = MediaSessionCompat.Q(_cursor, "infoSystemPopupCooldown");
          final int _cursorIndexOfInfoSystemShowFacebookToFBUsers = MediaSessionCompat.Q(_cursor, "infoSystemShowFacebookToFBUsers");
          final int _cursorIndexOfAlternativeInfoSystemPremiumBanner = MediaSessionCompat.Q(_cursor, "alternativeInfoSystemPremiumBanner");
          final int _cursorIndexOfAlternativeInfoSystemPremiumPopup = MediaSessionCompat.Q(_cursor, "alternativeInfoSystemPremiumPopup");
          final int _cursorIndexOfAlternativeInfoSystemFacebookBanner = MediaSessionCompat.Q(_cursor, "alternativeInfoSystemFacebookBanner");
          final int _cursorIndexOfRewardedPopupIsShown = MediaSessionCompat.Q(_cursor, "rewardedPopupIsShown");
          final int _cursorIndexOfFacebookShareType = MediaSessionCompat.Q(_cursor, "facebookShareType");
          final int _cursorIndexOfGameplayUiTypeIPhone = MediaSessionCompat.Q(_cursor, "gameplayUiTypeIPhone");
          final int _cursorIndexOfGameplayUiTypeIPad = MediaSessionCompat.Q(_cursor, "gameplayUiTypeIPad");
          final int _cursorIndexOfAmountOfSkippedInterstitials = MediaSessionCompat.Q(_cursor, "amountOfSkippedInterstitials");
          // Holds serialized text that toAbTests turns into a Map<String, String>.
          final int _cursorIndexOfAbTests = MediaSessionCompat.Q(_cursor, "abTests");
          final int _cursorIndexOfHeaderInfoSystemTimeInterval = MediaSessionCompat.Q(_cursor, "headerInfoSystemTimeInterval");
          final int _cursorIndexOfRotationEnabledTablet = MediaSessionCompat.Q(_cursor, "rotationEnabledTablet");
          final int _cursorIndexOfDefaultHints = MediaSessionCompat.Q(_cursor, "defaultHints");
          final int _cursorIndexOfDefaultBuckets = MediaSessionCompat.Q(_cursor, "defaultBuckets");
          final int _cursorIndexOfDailyNotificationEnabled = MediaSessionCompat.Q(_cursor, "dailyNotificationEnabled");
          final int _cursorIndexOfNewsNotificationEnabled = MediaSessionCompat.Q(_cursor, "newsNotificationEnabled");
          final int _cursorIndexOfNoAdShowFirstTime = MediaSessionCompat.Q(_cursor, "noAdShowFirstTime");
          final int _cursorIndexOfNoAdShowInterval = MediaSessionCompat.Q(_cursor, "noAdShowInterval");
          final int _cursorIndexOfShowPopupForRewardedPictures = MediaSessionCompat.Q(_cursor, "showPopupForRewardedPictures");
          final int _cursorIndexOfShowPopupForRewardedBonuses = MediaSessionCompat.Q(_cursor, "showPopupForRewardedBonuses");
          final int _cursorIndexOfHintsCountPerGame = MediaSessionCompat.Q(_cursor, "hintsCountPerGame");
          final int _cursorIndexOfBucketsCountPerGame = MediaSessionCompat.Q(_cursor, "bucketsCountPerGame");
          final RemoteConfigEntity _result;
          // When moveToFirst is false, the cursor is empty and the Callable returns null. This is
          // the only way it returns null instead of an entity.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // getInt cannot express SQL NULL. Checking isNull first keeps a missing value as null
            // instead of a number, and every Integer and Long field below follows the same
            // pattern.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpTrialSubscriptionDuration;
            if (_cursor.isNull(_cursorIndexOfTrialSubscriptionDuration)) {
              _tmpTrialSubscriptionDuration = null;
            } else {
              _tmpTrialSubscriptionDuration = _cursor.getInt(_cursorIndexOfTrialSubscriptionDuration);
            }
            // The text columns skip the isNull check because getString on an Android cursor
            // returns null for a NULL column. That null passes straight into the entity or into a
            // converter.
            final String _tmpWeekSubscriptionProductId;
            _tmpWeekSubscriptionProductId = _cursor.getString(_cursorIndexOfWeekSubscriptionProductId);
            final String _tmpMonthSubscriptionProductId;
            _tmpMonthSubscriptionProductId = _cursor.getString(_cursorIndexOfMonthSubscriptionProductId);
            final String _tmpYearSubscriptionProductId;
            _tmpYearSubscriptionProductId = _cursor.getString(_cursorIndexOfYearSubscriptionProductId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBannerPosition);
            final BannerPosition _tmpBannerPosition;
            // If the column is NULL, toBannerPosition returns null. An unmatched name throws
            // NoSuchElementException, which leaves call through the finally block, so the cursor
            // is still closed and the statement released.
            _tmpBannerPosition = toBannerPosition(RemoteConfigDaoImpl.this, _tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBannerAlignmentPhone);
            final BannerAlignment _tmpBannerAlignmentPhone;
            // Phone is converted before tablet, both through the same converter, matching their
            // order in the entity constructor below.
            _tmpBannerAlignmentPhone = toBannerAlignment(RemoteConfigDaoImpl.this, _tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBannerAlignmentTablet);
            final BannerAlignment _tmpBannerAlignmentTablet;
            _tmpBannerAlignmentTablet = toBannerAlignment(RemoteConfigDaoImpl.this, _tmp_2);
            // Booleans are stored as integers and read as Integer first, so that NULL survives as
            // null instead of collapsing to false.
            final Boolean _tmpShowNextEventBanner;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShowNextEventBanner)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfShowNextEventBanner);
            }
            // Any non-zero value counts as true. For example, a stored 1 gives true, 0 gives
            // false, 2 also gives true, and NULL gives null. Every Boolean column below follows
            // this rule.
            _tmpShowNextEventBanner = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpShowBannerInMainMenu;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShowBannerInMainMenu)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShowBannerInMainMenu);
            }
            _tmpShowBannerInMainMenu = _tmp_4 == null ? null : _tmp_4 != 0;
            // A NULL timeout stays null in the entity. A stored 5000 becomes Long 5000 with no
            // unit conversion applied here.
            final Long _tmpBannerLoadingTimeoutAndroid;
            if (_cursor.isNull(_cursorIndexOfBannerLoadingTimeoutAndroid)) {
              _tmpBannerLoadingTimeoutAndroid = null;
            } else {
              _tmpBannerLoadingTimeoutAndroid = _cursor.getLong(_cursorIndexOfBannerLoadingTimeoutAndroid);
            }
            final Long _tmpInterstitialLoadingTimeoutAndroid;
            if (_cursor.isNull(_cursorIndexOfInterstitialLoadingTimeoutAndroid)) {
              _tmpInterstitialLoadingTimeoutAndroid = null;
            } else {
              _tmpInterstitialLoadingTimeoutAndroid = _cursor.getLong(_cursorIndexOfInterstitialLoadingTimeoutAndroid);
            }
            final Long _tmpRewardedVideoLoadingTimeoutAndroid;
            if (_cursor.isNull(_cursorIndexOfRewardedVideoLoadingTimeoutAndroid)) {
              _tmpRewardedVideoLoadingTimeoutAndroid = null;
            } else {
              _tmpRewardedVideoLoadingTimeoutAndroid = _cursor.getLong(_cursorIndexOfRewardedVideoLoadingTimeoutAndroid);
            }
            // The per-view counts and rate-us counts are plain nullable Integers; no range is
            // checked, so negative or zero values reach the entity unchanged.
            final Integer _tmpRewardedVideoHintsPerView;
            if (_cursor.isNull(_cursorIndexOfRewardedVideoHintsPerView)) {
              _tmpRewardedVideoHintsPerView = null;
            } else {
              _tmpRewardedVideoHintsPerView = _cursor.getInt(_cursorIndexOfRewardedVideoHintsPerView);
            }
            final Integer _tmpRewardedVideoBucketsPerView;
            if (_cursor.isNull(_cursorIndexOfRewardedVideoBucketsPerView)) {
              _tmpRewardedVideoBucketsPerView = null;
            } else {
              _tmpRewardedVideoBucketsPerView = _cursor.getInt(_cursorIndexOfRewardedVideoBucketsPerView);
            }
            final Integer _tmpRateUsCompletedCountFirstTime;
            if (_cursor.isNull(_cursorIndexOfRateUsCompletedCountFirstTime)) {
              _tmpRateUsCompletedCountFirstTime = null;
            } else {
              _tmpRateUsCompletedCountFirstTime = _cursor.getInt(_cursorIndexOfRateUsCompletedCountFirstTime);
            }
            final Integer _tmpRateUsCompletedCountOther;
            if (_cursor.isNull(_cursorIndexOfRateUsCompletedCountOther)) {
              _tmpRateUsCompletedCountOther = null;
            } else {
              _tmpRateUsCompletedCountOther = _cursor.getInt(_cursorIndexOfRateUsCompletedCountOther);
            }
            final Boolean _tmpShowOnboardSelectColor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShowOnboardSelectColor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfShowOnboardSelectColor);
            }
            _tmpShowOnboardSelectColor = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowOnboardPinch;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowOnboardPinch)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowOnboardPinch);
            }
            _tmpShowOnboardPinch = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpAutoSelectColor;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAutoSelectColor)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAutoSelectColor);
            }
            _tmpAutoSelectColor = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpRandomizeColorPalette;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRandomizeColorPalette)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfRandomizeColorPalette);
            }
            _tmpRandomizeColorPalette = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpDisableInterstitialForFirstSession;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDisableInterstitialForFirstSession)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfDisableInterstitialForFirstSession);
            }
            _tmpDisableInterstitialForFirstSession = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpShowInterstitialAfterRewarded;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfShowInterstitialAfterRewarded)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfShowInterstitialAfterRewarded);
            }
            _tmpShowInterstitialAfterRewarded = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpHideCompletedColors;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfHideCompletedColors)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfHideCompletedColors);
            }
            _tmpHideCompletedColors = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpShowSelectColorOnIdle;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfShowSelectColorOnIdle)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfShowSelectColorOnIdle);
            }
            _tmpShowSelectColorOnIdle = _tmp_12 == null ? null : _tmp_12 != 0;
            // userIdleTime is read as an Integer, unlike the Long timeouts above, so values beyond
            // the int range would not fit this column's read.
            final Integer _tmpUserIdleTime;
            if (_cursor.isNull(_cursorIndexOfUserIdleTime)) {
              _tmpUserIdleTime = null;
            } else {
              _tmpUserIdleTime = _cursor.getInt(_cursorIndexOfUserIdleTime);
            }
            final Boolean _tmpShowNewPicturesText;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowNewPicturesText)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowNewPicturesText);
            }
            _tmpShowNewPicturesText = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpRewardedVideoIconIsVisible;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRewardedVideoIconIsVisible)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfRewardedVideoIconIsVisible);
            }
            _tmpRewardedVideoIconIsVisible = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpShowAlternativePremiumPopup;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfShowAlternativePremiumPopup)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfShowAlternativePremiumPopup);
            }
            _tmpShowAlternativePremiumPopup = _tmp_15 == null ? null : _tmp_15 != 0;
            // goesForegroundReaction is the second enum column. It is read as text and matched by
            // constant name in toInfoSystemReaction, with the same null and no-match behaviour as
            // bannerPosition.
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfGoesForegroundReaction);
            final InfoSystemReaction _tmpGoesForegroundReaction;
            _tmpGoesForegroundReaction = toInfoSystemReaction(RemoteConfigDaoImpl.this, _tmp_16);
            // Both goesForeground times are Longs, read with the same isNull guard as the loading
            // timeouts.
            final Long _tmpGoesForegroundTimeInBackground;
            if (_cursor.isNull(_cursorIndexOfGoesForegroundTimeInBackground)) {
              _tmpGoesForegroundTimeInBackground = null;
            } else {
              _tmpGoesForegroundTimeInBackground = _cursor.getLong(_cursorIndexOfGoesForegroundTimeInBackground);
            }
            final Long _tmpGoesForegroundTimeToLoad;
            if (_cursor.isNull(_cursorIndexOfGoesForegroundTimeToLoad)) {
              _tmpGoesForegroundTimeToLoad = null;
            } else {
              _tmpGoesForegroundTimeToLoad = _cursor.getLong(_cursorIndexOfGoesForegroundTimeToLoad);
            }
            final Boolean _tmpShowCalendar;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfShowCalendar)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfShowCalendar);
            }
            _tmpShowCalendar = _tmp_17 == null ? null : _tmp_17 != 0;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfInfoSystemPopupPosition);
            final List<ScreenType> _tmpInfoSystemPopupPosition;
            // A NULL column gives a null list without using Moshi. Text that does not parse makes
            // fromJson throw, and that exception leaves call after the finally block runs.
            _tmpInfoSystemPopupPosition = toScreenTypeList(RemoteConfigDaoImpl.this, _tmp_18);
            final Integer _tmpInfoSystemPopupCooldown;
            if (_cursor.isNull(_cursorIndexOfInfoSystemPopupCooldown)) {
              _tmpInfoSystemPopupCooldown = null;
            } else {
              _tmpInfoSystemPopupCooldown = _cursor.getInt(_cursorIndexOfInfoSystemPopupCooldown);
            }
            final Boolean _tmpInfoSystemShowFacebookToFBUsers;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfInfoSystemShowFacebookToFBUsers)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfInfoSystemShowFacebookToFBUsers);
            }
            _tmpInfoSystemShowFacebookToFBUsers = _tmp_19 == null ? null : _tmp_19 != 0;
            final Boolean _tmpAlternativeInfoSystemPremiumBanner;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfAlternativeInfoSystemPremiumBanner)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfAlternativeInfoSystemPremiumBanner);
            }
            _tmpAlternativeInfoSystemPremiumBanner = _tmp_20 == null ? null : _tmp_20 != 0;
            final Boolean _tmpAlternativeInfoSystemPremiumPopup;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfAlternativeInfoSystemPremiumPopup)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfAlternativeInfoSystemPremiumPopup);
            }
            _tmpAlternativeInfoSystemPremiumPopup = _tmp_21 == null ? null : _tmp_21 != 0;
            final Boolean _tmpAlternativeInfoSystemFacebookBanner;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfAlternativeInfoSystemFacebookBanner)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfAlternativeInfoSystemFacebookBanner);
            }
            _tmpAlternativeInfoSystemFacebookBanner = _tmp_22 == null ? null : _tmp_22 != 0;
            final Boolean _tmpRewardedPopupIsShown;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfRewardedPopupIsShown)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfRewardedPopupIsShown);
            }
            _tmpRewardedPopupIsShown = _tmp_23 == null ? null : _tmp_23 != 0;
            // The share-type column is kept as the raw string, with no conversion, so any stored
            // text, including null, reaches the entity as is.
            final String _tmpFacebookShareType;
            _tmpFacebookShareType = _cursor.getString(_cursorIndexOfFacebookShareType);
            // Both gameplay UI type columns are read as plain Integers with no converter, so the
            // entity receives the stored numbers directly.
            final Integer _tmpGameplayUiTypeIPhone;
            if (_cursor.isNull(_cursorIndexOfGameplayUiTypeIPhone)) {
              _tmpGameplayUiTypeIPhone = null;
            } else {
              _tmpGameplayUiTypeIPhone = _cursor.getInt(_cursorIndexOfGameplayUiTypeIPhone);
            }
            final Integer _tmpGameplayUiTypeIPad;
            if (_cursor.isNull(_cursorIndexOfGameplayUiTypeIPad)) {
              _tmpGameplayUiTypeIPad = null;
            } else {
              _tmpGameplayUiTypeIPad = _cursor.getInt(_cursorIndexOfGameplayUiTypeIPad);
            }
            final Integer _tmpAmountOfSkippedInterstitials;
            if (_cursor.isNull(_cursorIndexOfAmountOfSkippedInterstitials)) {
              _tmpAmountOfSkippedInterstitials = null;
            } else {
              _tmpAmountOfSkippedInterstitials = _cursor.getInt(_cursorIndexOfAmountOfSkippedInterstitials);
            }
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfAbTests);
            final Map<String, String> _tmpAbTests;
            // The conversion, including what a NULL column becomes, is decided entirely by
            // parseMap on stringMapConverter.
            _tmpAbTests = toAbTests(RemoteConfigDaoImpl.this, _tmp_24);
            final Integer _tmpHeaderInfoSystemTimeInterval;
            if (_cursor.isNull(_cursorIndexOfHeaderInfoSystemTimeInterval)) {
              _tmpHeaderInfoSystemTimeInterval = null;
            } else {
              _tmpHeaderInfoSystemTimeInterval = _cursor.getInt(_cursorIndexOfHeaderInfoSystemTimeInterval);
            }
            final Boolean _tmpRotationEnabledTablet;
            final Integer _tmp_25;
            if (_cursor.isNull(_cursorIndexOfRotationEnabledTablet)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getInt(_cursorIndexOfRotationEnabledTablet);
            }
            _tmpRotationEnabledTablet = _tmp_25 == null ? null : _tmp_25 != 0;
            // The default and per-game hint and bucket counts are independent nullable Integers;
            // nothing here relates one to another.
            final Integer _tmpDefaultHints;
            if (_cursor.isNull(_cursorIndexOfDefaultHints)) {
              _tmpDefaultHints = null;
            } else {
              _tmpDefaultHints = _cursor.getInt(_cursorIndexOfDefaultHints);
            }
            final Integer _tmpDefaultBuckets;
            if (_cursor.isNull(_cursorIndexOfDefaultBuckets)) {
              _tmpDefaultBuckets = null;
            } else {
              _tmpDefaultBuckets = _cursor.getInt(_cursorIndexOfDefaultBuckets);
            }
            final Boolean _tmpDailyNotificationEnabled;
            final Integer _tmp_26;
            if (_cursor.isNull(_cursorIndexOfDailyNotificationEnabled)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getInt(_cursorIndexOfDailyNotificationEnabled);
            }
            _tmpDailyNotificationEnabled = _tmp_26 == null ? null : _tmp_26 != 0;
            final Boolean _tmpNewsNotificationEnabled;
            final Integer _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNewsNotificationEnabled)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getInt(_cursorIndexOfNewsNotificationEnabled);
            }
            _tmpNewsNotificationEnabled = _tmp_27 == null ? null : _tmp_27 != 0;
            final Integer _tmpNoAdShowFirstTime;
            if (_cursor.isNull(_cursorIndexOfNoAdShowFirstTime)) {
              _tmpNoAdShowFirstTime = null;
            } else {
              _tmpNoAdShowFirstTime = _cursor.getInt(_cursorIndexOfNoAdShowFirstTime);
            }
            final Integer _tmpNoAdShowInterval;
            if (_cursor.isNull(_cursorIndexOfNoAdShowInterval)) {
              _tmpNoAdShowInterval = null;
            } else {
              _tmpNoAdShowInterval = _cursor.getInt(_cursorIndexOfNoAdShowInterval);
            }
            final Boolean _tmpShowPopupForRewardedPictures;
            final Integer _tmp_28;
            if (_cursor.isNull(_cursorIndexOfShowPopupForRewardedPictures)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getInt(_cursorIndexOfShowPopupForRewardedPictures);
            }
            _tmpShowPopupForRewardedPictures = _tmp_28 == null ? null : _tmp_28 != 0;
            final Boolean _tmpShowPopupForRewardedBonuses;
            final Integer _tmp_29;
            if (_cursor.isNull(_cursorIndexOfShowPopupForRewardedBonuses)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getInt(_cursorIndexOfShowPopupForRewardedBonuses);
            }
            _tmpShowPopupForRewardedBonuses = _tmp_29 == null ? null : _tmp_29 != 0;
            final Integer _tmpHintsCountPerGame;
            if (_cursor.isNull(_cursorIndexOfHintsCountPerGame)) {
              _tmpHintsCountPerGame = null;
            } else {
              _tmpHintsCountPerGame = _cursor.getInt(_cursorIndexOfHintsCountPerGame);
            }
            final Integer _tmpBucketsCountPerGame;
            if (_cursor.isNull(_cursorIndexOfBucketsCountPerGame)) {
              _tmpBucketsCountPerGame = null;
            } else {
              _tmpBucketsCountPerGame = _cursor.getInt(_cursorIndexOfBucketsCountPerGame);
            }
            // The 57 arguments follow the column order resolved above. Many neighbouring arguments
            // share a type (Integer, Boolean, Long), so swapping two of them would still compile
            // but would put values in the wrong fields. The order must mirror the entity's
            // constructor.
            _result = new RemoteConfigEntity(_tmpId,_tmpTrialSubscriptionDuration,_tmpWeekSubscriptionProductId,_tmpMonthSubscriptionProductId,_tmpYearSubscriptionProductId,_tmpBannerPosition,_tmpBannerAlignmentPhone,_tmpBannerAlignmentTablet,_tmpShowNextEventBanner,_tmpShowBannerInMainMenu,_tmpBannerLoadingTimeoutAndroid,_tmpInterstitialLoadingTimeoutAndroid,_tmpRewardedVideoLoadingTimeoutAndroid,_tmpRewardedVideoHintsPerView,_tmpRewardedVideoBucketsPerView,_tmpRateUsCompletedCountFirstTime,_tmpRateUsCompletedCountOther,_tmpShowOnboardSelectColor,_tmpShowOnboardPinch,_tmpAutoSelectColor,_tmpRandomizeColorPalette,_tmpDisableInterstitialForFirstSession,_tmpShowInterstitialAfterRewarded,_tmpHideCompletedColors,_tmpShowSelectColorOnIdle,_tmpUserIdleTime,_tmpShowNewPicturesText,_tmpRewardedVideoIconIsVisible,_tmpShowAlternativePremiumPopup,_tmpGoesForegroundReaction,_tmpGoesForegroundTimeInBackground,_tmpGoesForegroundTimeToLoad,_tmpShowCalendar,_tmpInfoSystemPopupPosition,_tmpInfoSystemPopupCooldown,_tmpInfoSystemShowFacebookToFBUsers,_tmpAlternativeInfoSystemPremiumBanner,_tmpAlternativeInfoSystemPremiumPopup,_tmpAlternativeInfoSystemFacebookBanner,_tmpRewardedPopupIsShown,_tmpFacebookShareType,_tmpGameplayUiTypeIPhone,_tmpGameplayUiTypeIPad,_tmpAmountOfSkippedInterstitials,_tmpAbTests,_tmpHeaderInfoSystemTimeInterval,_tmpRotationEnabledTablet,_tmpDefaultHints,_tmpDefaultBuckets,_tmpDailyNotificationEnabled,_tmpNewsNotificationEnabled,_tmpNoAdShowFirstTime,_tmpNoAdShowInterval,_tmpShowPopupForRewardedPictures,_tmpShowPopupForRewardedBonuses,_tmpHintsCountPerGame,_tmpBucketsCountPerGame);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. Both calls sit in finally, so
          // they run after a built entity, an empty result, or an exception thrown by any
          // converter.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up the constant by its name; a stored name with no matching constant throws.
  private static BannerPosition toBannerPosition(RemoteConfigDaoImpl receiver, String value) {
    // The field is final and assigned at construction, so for a fully built DAO this check passes
    // before the lookup starts.
    Objects.requireNonNull(receiver.bannerPositionConverter);
    BannerPosition result;
    // A NULL column short-circuits to null without scanning the constants.
    if(value != null) {
      BannerPosition[] _values = BannerPosition.values();
      // Constants are scanned in declaration order, and the first one for which Intrinsics.b holds
      // on its name and the stored string is returned at once.
      for(BannerPosition cur : _values) {
        if(Intrinsics.b(cur.name(), value)) {
          return cur;
        }
      }
      // Reached only for a non-null stored string that matches no BannerPosition constant. The
      // exception propagates through get's Callable instead of yielding a default position.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
    } else {
      result = null;
    }
    return result;
  }

  private static BannerAlignment toBannerAlignment(RemoteConfigDaoImpl receiver, String value) {
    // The raw string, which may be null, is passed unchanged, so how a NULL or unknown alignment
    // is handled depends on toBannerAlignment in DifficultyConverter.
    return receiver.bannerAlignmentConverter.toBannerAlignment(value);
  }

  // Looks up the constant by its name; a stored name with no matching constant throws.
  private static InfoSystemReaction toInfoSystemReaction(RemoteConfigDaoImpl receiver, String value) {
    InfoSystemReaction result;
    // This check runs before the null test, unlike toBannerPosition where it comes first as well
    // but is followed by the result declaration; either way it precedes any lookup.
    Objects.requireNonNull(receiver.gameplayUiTypeConverter);
    if(value != null) {
      InfoSystemReaction[] _values = InfoSystemReaction.values();
      // The same declaration-order scan as for BannerPosition: the first constant that passes
      // Intrinsics.b against the stored string is returned.
      for(InfoSystemReaction cur : _values) {
        if(Intrinsics.b(cur.name(), value)) {
          return cur;
        }
      }
      // Thrown only for a non-null string naming no InfoSystemReaction constant; get's finally
      // block still closes the cursor.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
    } else {
      result = null;
    }
    return result;
  }

  // Parses the stored JSON array with the converter's Moshi instance.
  @SuppressWarnings("unchecked")
  private static List<ScreenType> toScreenTypeList(RemoteConfigDaoImpl receiver, String value) {
    MoshiHolderFirst _this = receiver.infoSystemPopupPositionListConverter;
    // The holder object is checked before its moshi field is dereferenced below.
    Objects.requireNonNull(_this);
    // Built from List.class and ScreenType.class and passed to b, so the element type used for
    // parsing is ScreenType and not a raw list.
    ParameterizedType type = v_2.w0(List.class, ScreenType.class);
    // A null column returns null without touching the moshi field. Otherwise the parsed object is
    // cast unchecked to List<ScreenType>, which is what the SuppressWarnings on the method covers.
    // A parse failure throws out of this method.
    return value != null ? (List<ScreenType>) ((Moshi) _this.moshi.getValue()).b(type).fromJson(value) : null;
  }

  private static Map<String, String> toAbTests(RemoteConfigDaoImpl receiver, String value) {
    // The string is forwarded unchanged, including null, so whatever parseMap returns or throws is
    // what the abTests field of the entity gets.
    return receiver.stringMapConverter.parseMap(value);
  }
}
