/*
 * Holds all the data the well-done screen shown after a sketch coloring needs, as one immutable
 * value that can be saved in a Bundle and restored. Parcelize writes the class to a Parcel, and
 * the TypeParceler annotations cover the field types it cannot write on its own. Through the
 * interface, domain code reads the fields and moves forward only the status and the rate-us flag.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ColoringWellDoneStatus
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentState
import com.garvolor.colorbynumber.data.model.ImageArgParceler
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectParceler
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.recommendation.RecommendationsParceler
import com.garvolor.common.time.Duration
import com.garvolor.common.time.DurationParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<IImageArg, ImageArgParceler>()
/**
 * Each TypeParceler applies to every property of its type in this class: targetPos, playTime and
 * recommendations here, besides imageArg above.
 */
@TypeParceler<Rect, RectParceler>()
@TypeParceler<Duration, DurationParceler>()
@TypeParceler<Recommendations, RecommendationsParceler>()
data class SketchColoringWellDoneFragmentState(
    override val imageArg: IImageArg,
    override val tabsSource: TabsSource,
    override val gameSource: GameSource,
    override val targetPos: Rect,
    override val gameEndRewardBucketCount: Int,
    override val difficulty: Int,
    override val playTime: Duration,
    override val unlimitedBucketsEnabled: Boolean,
    override val unlimitedHintsEnabled: Boolean,
    override val svgDifficulty: SvgDifficulty,
    override val recommendations: Recommendations,
    override val state: ColoringWellDoneStatus = ColoringWellDoneStatus.Initial,
    override val shouldShowRateUs: Boolean = false
) : Parcelable, ISketchColoringWellDoneFragmentState {
    // Builds a new state with the data-class copy and keeps every other field as is; a new state
    // starts at Initial with shouldShowRateUs false until this is called.
    override fun copyInner(state: ColoringWellDoneStatus, shouldShowRateUs: Boolean): SketchColoringWellDoneFragmentState =
        copy(state = state, shouldShowRateUs = shouldShowRateUs)
}
