/*
 * Builds the Moshi instance used for JSON conversion by registering a fixed set of adapters for
 * instants, dates, times, percentages, several setting-style values and raw JSON strings.
 * Toothpick creates MoshiProvider through MoshiProvider__Factory and calls get() to obtain the
 * configured Moshi. The time adapters defined next to it (TimeDayAdapter, TimeFullAdapter) and the
 * JsonString qualifier are part of this set.
 */
package com.garvolor.colorbynumber.data.di.provider

import com.garvolor.colorbynumber.data.di.provider.adapter.JsonString
import com.garvolor.colorbynumber.data.di.provider.adapter.TimeDayAdapter
import com.garvolor.colorbynumber.data.di.provider.adapter.TimeFullAdapter
import com.garvolor.colorbynumber.data.moshi.CircleColoringModeAdapter
import com.garvolor.colorbynumber.data.moshi.GalleryScrollButtonAdapter
import com.garvolor.colorbynumber.data.moshi.GamesCompletedCountAdapter
import com.garvolor.colorbynumber.data.moshi.HighlightedShapesBackgroundAdapter
import com.garvolor.colorbynumber.data.moshi.HighlightedShapesBackgroundListAdapter
import com.garvolor.colorbynumber.data.moshi.InfoSystemPopupPositionsAdapter
import com.garvolor.colorbynumber.data.moshi.InstantAdapter
import com.garvolor.colorbynumber.data.moshi.InterstitialLevelFirstTimePositionsAdapter
import com.garvolor.colorbynumber.data.moshi.InterstitialPlacementAdapter
import com.garvolor.colorbynumber.data.moshi.LocalDateAdapter
import com.garvolor.colorbynumber.data.moshi.PercentAdapter
import com.garvolor.colorbynumber.data.moshi.PreviewTagsAdapter
import com.garvolor.colorbynumber.data.moshi.RateUsAppearanceSpotsAdapter
import com.garvolor.colorbynumber.data.moshi.RateUsModeAdapter
import com.garvolor.colorbynumber.data.moshi.RewardedLevelFirstTimePositionsAdapter
import com.garvolor.colorbynumber.data.moshi.RewardedPicturesTypeAdapter
import com.garvolor.colorbynumber.data.moshi.SecondsAdapter
import com.garvolor.colorbynumber.data.moshi.TimeAdapter
import com.garvolor.colorbynumber.data.moshi.TutorialListWrapperAdapter
import com.garvolor.colorbynumber.data.moshi.VibrationPositionsAdapter

import javax.inject.Inject
import javax.inject.Provider

import com.squareup.moshi.Moshi.Builder
import com.squareup.moshi.Moshi

/**
 * Implements javax.inject.Provider so the container can ask it for a Moshi; it keeps no state of
 * its own.
 */
class MoshiProvider @Inject constructor() : Provider<Moshi> {

    override fun get(): Moshi = Builder()
        .add(InstantAdapter())
        .add(LocalDateAdapter())
        .add(InterstitialPlacementAdapter())
        .add(RewardedPicturesTypeAdapter())
        .add(VibrationPositionsAdapter())
        .add(InfoSystemPopupPositionsAdapter())
        .add(RateUsModeAdapter())
        .add(RateUsAppearanceSpotsAdapter())
        .add(TimeAdapter())
        .add(SecondsAdapter())
        .add(PercentAdapter())
        .add(HighlightedShapesBackgroundAdapter())
        .add(HighlightedShapesBackgroundListAdapter())
        .add(JsonString.Factory.instance)
        .add(TimeFullAdapter())
        .add(TimeDayAdapter())
        .add(GalleryScrollButtonAdapter())
        .add(PreviewTagsAdapter())
        .add(GamesCompletedCountAdapter())
        .add(InterstitialLevelFirstTimePositionsAdapter())
        .add(RewardedLevelFirstTimePositionsAdapter())
        .add(CircleColoringModeAdapter())
        .add(TutorialListWrapperAdapter())
        .build()
}
