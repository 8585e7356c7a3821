package com.garvolor.colorbynumber.ui.game_end_rewards

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.BucketsCount
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import model.ImageItem
import parcelers.BucketsCountParceler
import com.garvolor.colorbynumber.data.model.ImageItemParceler
import rewards.GameEndScreenState
import rewards.IGameEndRewardsState

/**
 * Parcelable so it can travel in fragment arguments. ImageItem and BucketsCount rely on the
 * parcelers listed below.
 */
@Parcelize
@TypeParceler<ImageItem, ImageItemParceler>()
@TypeParceler<BucketsCount, BucketsCountParceler>()
data class GameEndRewardsFragmentState(
    override val imageItem: ImageItem,
    override val gameEndRewardBucketCount: BucketsCount,
    override val screenState: GameEndScreenState? = null
) : Parcelable, IGameEndRewardsState {

    // Replaces only screenState; the image and bucket count are kept.
    override fun copyInner(screenState: GameEndScreenState?): GameEndRewardsFragmentState =
        copy(screenState = screenState)
}
