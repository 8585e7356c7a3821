/*
 * Carries the ad network identifiers, position and CPM for a view report.
 */
package fenrivex.model.action

internal data class FenriVexActionViewRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val position: String,
    val cpm: Float,
)
