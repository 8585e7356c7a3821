package com.garvolor.colorbynumber.domain.interactor.user_benefits

/**
 * Which set of benefits [UserBenefitsFactory] builds for the player.
 */
enum class UserBenefitType {
    /** No paid benefit: the player has no active purchase. */
    NONE,
    REMOTE_SNAPSHOT,
    PREMIUM_TRIAL_1DAY,
    FREE_TRIAL_1DAY,
    BENEFITS_DISABLED,
    /** The benefits of an active premium subscription. */
    PREMIUM_ONLY,
}
