/*
 * Holds the popup's arguments: the finished image, the bucket reward and whether it was claimed,
 * made parcelable so the fragment can keep them in a bundle. IImageItem and BucketsCount are
 * written by the TypeParcelers named below, and the Boolean is written directly.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentState
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.BucketsCountParceler
import com.garvolor.colorbynumber.domain.model.IImageItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.data.model.ImageItemParceler

@Parcelize
@TypeParceler<IImageItem, ImageItemParceler>()
@TypeParceler<BucketsCount, BucketsCountParceler>()
data class GameEndRewardsFragmentState(
    override val imageItem: IImageItem,
    override val gameEndRewardBucketCount: BucketsCount,
    override val isGameEndRewardClaimed: Boolean = false
) : Parcelable, IGameEndRewardsFragmentState {

    // Replaces only the claimed flag; the image and bucket count are kept.
    override fun copyInner(isGameEndRewardClaimed: Boolean): GameEndRewardsFragmentState =
        copy(isGameEndRewardClaimed = isGameEndRewardClaimed)
}
