/*
 * Wraps one ad network adapter configuration as a PrebidBidder, with a Moshi-generated JSON
 * adapter.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass
import prebid.bidder.PrebidBidder

@JsonClass(generateAdapter = true)
public data class PrebidBidderModel(
    override val adapterConfig: AdNetworkAdapterModel,
) : PrebidBidder
