/*
 * Parcelable popup state: the reward plus its phase, which defaults to Initial. The reward is
 * written and read through RewardParceler via @TypeParceler. copyInner changes only the phase and
 * keeps the same reward, so the reward survives every phase change.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentState
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.RewardPhase
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.game_config.RewardParceler

@Parcelize
@TypeParceler<ShopItemConfigReward, RewardParceler>()
data class SuccessPurchasePopupFragmentState constructor(
    override val reward: ShopItemConfigReward,
    override val savedState: RewardPhase = RewardPhase.Initial,
) : ISuccessPurchasePopupFragmentState,
    Parcelable {

    override fun copyInner(savedState: RewardPhase): SuccessPurchasePopupFragmentState =
        copy(savedState = savedState)
}
