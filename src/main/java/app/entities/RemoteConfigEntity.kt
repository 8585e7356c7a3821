/*
 * Holds the remote configuration that SettingsDao.get reads. It covers subscription product ids
 * and trial duration, banner position and alignment for phones and tablets, and Android ad loading
 * timeouts. It also covers rewarded video rewards per view, the rate-us completed count,
 * onboarding, palette, colors and interstitial flags, user idle time and the info system header
 * interval.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.infosystem.config.BannerAlignment

/**
 * configId is not generated, so whoever writes the row must supply it. The two alignment columns
 * hold BannerAlignment values, which DifficultyConverter.fromName can rebuild from a constant
 * name.
 */
@Entity(tableName = "RemoteConfigEntity")
data class RemoteConfigEntity(
        @PrimaryKey(autoGenerate = false)
        val configId: Long,
        val trialSubscriptionDuration: Long,
        val weekSubscriptionProductId: String,
        val showPopupForRewardedBonuses: Boolean,
        val monthSubscriptionProductId: String,
        val yearSubscriptionProductId: String,
        val bucketsCountPerGame: Int,
        val bannerPosition : Int,
        val bannerAlignmentPhone : BannerAlignment,
        val bannerAlignmentTablet : BannerAlignment,
        val showBannerInMainMenu: Boolean,
        /**
         *  Android timeout for loading Interstitial ad.
         */
        val interstitialLoadingTimeoutAndroid: Long,
        /**
         * Android timeout for loading rewarded video ad.
         */
        val rewardedVideoLoadingTimeoutAndroid: Long,
        val rewardedVideoHintsPerView: Int,
        val rewardedVideoBucketsPerView: Int,

        val rateUsCompletedCountOther: Int,
        
        val showOnboardPinch: Boolean,

        val randomizeColorPalette: Boolean,

        val showInterstitialAfterRewarded: Boolean,

        val hideCompletedColors: Boolean,
        
        val userIdleTime: Long,

        val rewardedVideoIconIsVisible: Boolean,
        val headerInfoSystemTimeInterval: Long

) {
}
