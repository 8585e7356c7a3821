/*
 * Carries the ad network identifiers and the position for a click report.
 */
package fenrivex.model.action

internal data class FenriVexActionClickRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val position: String,
)
