/*
 * Groups up to one image for each of three slots and one info-system entry, each typed so it fits
 * only its own field.
 */
package com.garvolor.colorbynumber.domain.model.recommendation

data class Recommendations(
    val firstSlot: ImageRecommendation.Image.FirstSlot?,
    val secondSlot: ImageRecommendation.Image.SecondSlot?,
    val thirdSlot: ImageRecommendation.Image.ThirdSlot?,
    val infoSystem: ImageRecommendation.InfoSystem?,
) {
    /** True when none of the four entries is there. */
    val isFullyEmpty: Boolean
        get() = firstSlot == null && secondSlot == null && thirdSlot == null && infoSystem == null
}
