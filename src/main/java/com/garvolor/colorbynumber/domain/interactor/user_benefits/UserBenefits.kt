package com.garvolor.colorbynumber.domain.interactor.user_benefits

import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigSnapshot

/**
 * No paid benefit: premium pictures are shown locked, rewarded pictures need their ad, buckets
 * are counted.
 */
object NoBenefits : IUserBenefitsModel {
    override val isPremiumImagesVisible = true
    override val isPremiumImagesAsFree = false
    override val rwImagesAsFree = false
    override val isUnlimitedBucketsEnabled = false
    override val isRewardAdEnabled = true
}

/** Benefits switched off: as [NoBenefits]. */
object DisabledBenefits : IUserBenefitsModel by NoBenefits

/** The benefits of the saved remote config snapshot, which grants no paid benefit. */
class SnapshotBenefits(val snapshot: RemoteConfigSnapshot) : IUserBenefitsModel by NoBenefits {
    override val isShopEnabled get() = snapshot.shopEnabled
}

/**
 * A premium subscription's benefits: premium and rewarded pictures open as free pictures, so no
 * rewarded ad is needed.
 */
class PremiumOnlyBenefits(
    val remoteConfigModel: IRemoteConfigModel,
    val snapshot: RemoteConfigSnapshot,
    val isPremiumOptionEnabled: Boolean,
    val isPremiumFirstTimeActivated: Boolean,
) : IUserBenefitsModel {
    override val isPremiumImagesVisible = true
    override val isPremiumImagesAsFree = true
    override val rwImagesAsFree = true
    override val isUnlimitedBucketsEnabled = false
    override val isRewardAdEnabled = false
    override val isShopEnabled get() = snapshot.shopEnabled
}

/** A one-day premium trial: premium pictures open as free pictures. */
class PremiumTrialBenefits(
    val remoteConfigModel: IRemoteConfigModel,
    val snapshot: RemoteConfigSnapshot,
    val isPremiumOptionEnabled: Boolean,
    val isPremiumFirstTimeActivated: Boolean,
) : IUserBenefitsModel {
    override val isPremiumImagesVisible = true
    override val isPremiumImagesAsFree = true
    override val rwImagesAsFree = false
    override val isUnlimitedBucketsEnabled = false
    override val isRewardAdEnabled = true
    override val isShopEnabled get() = snapshot.shopEnabled
}

/** A one-day free trial: rewarded pictures open without their ad. */
class FreeTrialBenefits(
    val remoteConfigModel: IRemoteConfigModel,
    val snapshot: RemoteConfigSnapshot,
    val isPremiumOptionEnabled: Boolean,
    val isPremiumFirstTimeActivated: Boolean,
) : IUserBenefitsModel {
    override val isPremiumImagesVisible = true
    override val isPremiumImagesAsFree = false
    override val rwImagesAsFree = true
    override val isUnlimitedBucketsEnabled = false
    override val isRewardAdEnabled = true
    override val isShopEnabled get() = snapshot.shopEnabled
}
