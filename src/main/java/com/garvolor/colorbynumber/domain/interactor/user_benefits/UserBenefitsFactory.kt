/*
 * Turns a UserBenefitType into its UserBenefitsState. create reads the current remote-config
 * snapshot, then picks by type: trial and premium-only states get the config model, snapshot and
 * both premium flags, the snapshot type gets the snapshot alone, and the none and disabled types
 * get fixed values.
 */
package com.garvolor.colorbynumber.domain.interactor.user_benefits

import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import javax.inject.Inject

class UserBenefitsFactory @Inject constructor(private val remoteConfigRepository: IRemoteConfigRepository) {

    suspend fun create(
        type: UserBenefitType,
        remoteConfigModel: IRemoteConfigModel,
        isPremiumOptionEnabled: Boolean,
        isPremiumFirstTimeActivated: Boolean,
    ): UserBenefitsState {
        // Fetched before the type is checked, so this suspend call runs even for NONE and
        // BENEFITS_DISABLED, which discard it.
        val snapshot = remoteConfigRepository.getSnapshot()
        // With no else branch this expression compiles only while it covers every UserBenefitType
        // value; a new value needs its own branch here.
        return when(type) {
            UserBenefitType.NONE -> NoBenefits
            UserBenefitType.REMOTE_SNAPSHOT -> SnapshotBenefits(snapshot = snapshot)
            UserBenefitType.PREMIUM_TRIAL_1DAY ->
                PremiumTrialBenefits(
                    remoteConfigModel,
                    snapshot = snapshot,
                    isPremiumOptionEnabled,
                    isPremiumFirstTimeActivated,
                )
            UserBenefitType.FREE_TRIAL_1DAY ->
                FreeTrialBenefits(
                    remoteConfigModel,
                    snapshot = snapshot,
                    isPremiumOptionEnabled,
                    isPremiumFirstTimeActivated,
                )
            UserBenefitType.BENEFITS_DISABLED -> DisabledBenefits
            UserBenefitType.PREMIUM_ONLY ->
                PremiumOnlyBenefits(
                    remoteConfigModel,
                    snapshot = snapshot,
                    isPremiumOptionEnabled,
                    isPremiumFirstTimeActivated,
                )
        }
    }
}
