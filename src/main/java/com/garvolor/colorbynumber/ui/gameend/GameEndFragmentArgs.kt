/*
 * Carries the game end screen's inputs and two progress flags, and saves and restores them through
 * Android's Parcel by hand. writeToParcel writes fourteen values in a fixed order, and
 * CREATOR.createFromParcel reads them back in the same order. The two lists must change together,
 * or later fields are read from the wrong data. Objects go through their parcelers, enums go by
 * name and booleans go as ints. copyInner lets the screen's state change its two flags while
 * keeping the rest.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.BucketsCountParceler
import com.garvolor.colorbynumber.domain.model.DifficultyParceler
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.common.time.DurationParceler
import com.garvolor.common.time.PlayTime as PlayDuration
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentState as IGameEndFragmentArgs
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.colorbynumber.data.model.ImageItemParceler
import com.garvolor.colorbynumber.domain.model.recommendation.RecommendationsParceler

/**
 * The game end's arguments, written by hand into its parcel; the screen's State holds them.
 */
data class GameEndFragmentArgs(
  override val imageItem: ImageItem,
  override val tabsSource: TabsSource,
  override val gameSource: GameSource,
  override val difficulty: Difficulty,
  override val gameEndRewardBucketCount: BucketsCount,
  override val shouldShowRateUs: Boolean,
  override val gameEndAnimation: Boolean,
  override val playTime: PlayDuration,
  override val unlimitedBucketsEnabled: Boolean,
  override val unlimitedHintsEnabled: Boolean,
  override val svgDifficulty: SvgDifficulty,
  override val recommendations: Recommendations,
  override val isAllowedToShowRateUs: Boolean = false,
  override val isGameEndAnimationProcessed: Boolean = false,
) : Parcelable, IGameEndFragmentArgs {

  override fun copyInner(
    isAllowedToShowRateUs: Boolean,
    isGameEndAnimationProcessed: Boolean
  ): IGameEndFragmentArgs {
    // copy keeps the other twelve fields; only the two flags, which default to false, take the new
    // values.
    return copy(
      isAllowedToShowRateUs = isAllowedToShowRateUs,
      isGameEndAnimationProcessed = isGameEndAnimationProcessed,
    )
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int =
    0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    ImageItemParceler.write(imageItem, dest, flags)
    // Enums travel by name, so renaming a TabsSource, GameSource or SvgDifficulty constant makes
    // valueOf throw IllegalArgumentException for parcels that hold the old name.
    dest.writeString(tabsSource.name)
    dest.writeString(gameSource.name)
    DifficultyParceler.write(difficulty, dest, flags)
    BucketsCountParceler.write(gameEndRewardBucketCount, dest, flags)
    // Booleans are written as 1 or 0. Reading back with != 0 turns 1 into true and 0 into false.
    dest.writeInt((if (shouldShowRateUs) 1 else 0))
    dest.writeInt((if (gameEndAnimation) 1 else 0))
    DurationParceler.write(playTime, dest, flags)
    dest.writeInt((if (unlimitedBucketsEnabled) 1 else 0))
    dest.writeInt((if (unlimitedHintsEnabled) 1 else 0))
    dest.writeString(svgDifficulty.name)
    RecommendationsParceler.write(recommendations, dest, flags)
    dest.writeInt((if (isAllowedToShowRateUs) 1 else 0))
    dest.writeInt((if (isGameEndAnimationProcessed) 1 else 0))
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<GameEndFragmentArgs> = object : Parcelable.Creator<GameEndFragmentArgs> {

      override fun newArray(size: Int): Array<GameEndFragmentArgs?> =
       arrayOfNulls(size)

      override fun createFromParcel(parcel: Parcel): GameEndFragmentArgs {
        // Values are read in writeToParcel's order. readString()!! and the !! on
        // DurationParceler.create throw NullPointerException if the parcel yields null at that
        // position.
        return GameEndFragmentArgs(
          imageItem = ImageItemParceler.create(parcel),
          tabsSource = TabsSource.valueOf(parcel.readString()!!),
          gameSource = GameSource.valueOf(parcel.readString()!!),
          difficulty = DifficultyParceler.create(parcel),
          gameEndRewardBucketCount = BucketsCountParceler.create(parcel),
          shouldShowRateUs = (parcel.readInt() != 0),
          gameEndAnimation = (parcel.readInt() != 0),
          playTime = DurationParceler.create(parcel)!!,
          unlimitedBucketsEnabled = (parcel.readInt() != 0),
          unlimitedHintsEnabled = (parcel.readInt() != 0),
          svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),
          recommendations = RecommendationsParceler.create(parcel),
          isAllowedToShowRateUs = (parcel.readInt() != 0),
          isGameEndAnimationProcessed = (parcel.readInt() != 0),
        )
      }
    }
  }
}
