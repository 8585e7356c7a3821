/*
 * Bundles feature switches, ad placement settings, per-device picture widths, coloring and
 * background options and tutorial entries into one value object with no behavior of its own. Each
 * setting is a read-only constructor property with no default, so whoever builds a snapshot must
 * supply every value. The opened-picture width is kept three times, for phones and for tablets in
 * portrait and in landscape.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.GalleryScrollButton
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.InterstitialLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PreviewTag
import com.garvolor.colorbynumber.domain.model.RewardedLevelFirstTimePositions
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

/**
 * As a data class, two snapshots are equal only when every field matches. copy() builds a new
 * snapshot with a few settings changed and the rest kept.
 */
data class RemoteConfigSnapshot(
    val likeEnabled: Boolean,
    val shopEnabled: Boolean,
    val audioAdsEnabled: Boolean,
    val showCalendar: Boolean,
    val categories: CategoriesSequence,
    val gameEndButton: GameEndButton,
    val previewTags: List<PreviewTag>,
    val galleryScrollButton: GalleryScrollButton,
    val rewardedLevelFirstTimePositions: RewardedLevelFirstTimePositions,
    val interstitialLevelFirstTimePositions: InterstitialLevelFirstTimePositions,
    val interstitialLevelFirstTime: PictureCompletedCount,
    val openedPictureWidthPercentPhone: Percent,
    val openedPictureWidthPercentTabletPortrait: Percent,
    val openedPictureWidthPercentTabletLandscape: Percent,
    val magnifierZoomReset: Boolean,
    val continuePreviousPictureEnabled: Boolean,
    val circleColoringMode: CircleColoringMode,
    val showNumbersSwitcher: Boolean,
    val displayPaletteShapesCounter: Boolean,
    val bckOptionsNewContent: List<HighlightedShapesBackground>,
    val bckOptionsOldContent: List<HighlightedShapesBackground>,
    val loadingHintsEnabled: Boolean,
    val goodEyeSeconds: TimeOutSeconds,
    val tutorials: List<TutorialItem>
)
