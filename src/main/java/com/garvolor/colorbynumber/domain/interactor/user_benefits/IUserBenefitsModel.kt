package com.garvolor.colorbynumber.domain.interactor.user_benefits

/**
 * What the player's current benefits allow (the state [IUserBenefitsInteractor] publishes):
 * premium pictures shown or free, rewarded pictures free, unlimited buckets, rewarded ads.
 */
interface IUserBenefitsModel {
    val isPremiumImagesVisible: Boolean
    val isPremiumImagesAsFree: Boolean
    val rwImagesAsFree: Boolean
    val isUnlimitedBucketsEnabled: Boolean
    val isRewardAdEnabled: Boolean

    /** Whether the local notifications are scheduled; no benefit state turns them off. */
    val isScheduleNotifications: Boolean
        get() = true

    /** Whether the shop is offered: as the remote config snapshot says; with none read, as its default (on). */
    val isShopEnabled: Boolean
        get() = true
}

/** Premium pictures open as free pictures under these benefits. */
fun IUserBenefitsModel.isPremiumImagesAsFree(): Boolean = isPremiumImagesAsFree

/** Premium pictures open as free pictures under these benefits. */
@JvmName("isPremiumImagesAsFreeFor")
fun isPremiumImagesAsFree(userBenefits: IUserBenefitsModel): Boolean = userBenefits.isPremiumImagesAsFree

/** The benefits state as the gallery and the picture models name it. */
typealias UserBenefitsState = IUserBenefitsModel

/** The benefit's unlimited buckets, under the call the game scene makes. */
fun IUserBenefitsModel.isUnlimitedBucketsEnabled(): Boolean = isUnlimitedBucketsEnabled
