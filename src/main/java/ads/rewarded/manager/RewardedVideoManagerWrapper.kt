/*
 * Exposes an AdManager by delegating every member to the wrapped instance.
 */
package ads.rewarded.manager

import ads.view.AdManager

class RewardedVideoManagerWrapper constructor(
    private val rewardedVideoManagerDomain: AdManager
) : AdManager by rewardedVideoManagerDomain
