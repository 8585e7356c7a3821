/*
 * Two-valued enum, so a when over it needs no else branch.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

enum class RewardedPicturesType {
    FREE,
    REWARDED
}
