/*
 * Turns the app's ad mediation, view and click models into JSON strings, and hands out the
 * FenriVex API and helper objects through FenriVexComponents. The four lateinit properties are
 * assigned from outside. json and api read them only when they are used, so moshi must be set
 * before any serialize call and fenriVexApi must be set before api is read. Each serialize method
 * copies its input into the same-named data class imported here and encodes that copy with a Moshi
 * adapter for that class.
 */
package app.ads.config

import app.fenrivex.api.FenriVex.FenriVexApi
import app.fenrivex.api.FenriVex.FenriVexComponents
import app.fenrivex.api.FenriVex.RequestSerializer
import app.core.RequestProvider
import app.crypto.api.Crypto.Cipher
import app.startup.data.SubscriptionRepositoryBase
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.ads.FenriVexActionClickRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexActionViewRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexMediationCycleRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexPrebidBidderRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexPrebidRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexWaterfallLineitemRequestModel
import com.garvolor.colorbynumber.data.ads.FenriVexWaterfallRequestModel

/**
 * Holds no state beyond the four injected properties, and nothing in this class assigns them.
 */
internal class FenriVexComponent : FenriVexComponents {

    override lateinit var dispatchers: RequestProvider
    /**
     * Returned by api, which exposes it as FenriVexApi, so the assigned object must also be a
     * FenriVexApi.
     */
    lateinit var fenriVexApi: SubscriptionRepositoryBase
    /**
     * Exposed through the FenriVexComponents interface but never read inside this class.
     */
    override lateinit var decryptorManager: Cipher
    lateinit var moshi: Moshi

    // A new serializer is created on every access.
    override val json: RequestSerializer
        get() = object : RequestSerializer {

            // Copies the mediation model field by field into the FenriVex request types, so Moshi
            // serializes those classes and not the incoming models.
            override fun serializeMediation(model: fenrivex.model.cycle.FenriVexMediationCycleRequestModel): String {
                // moshi is read from the enclosing component on every call, so a serializer
                // obtained earlier uses whatever is assigned later. If moshi was never set, this
                // line throws.
                val adapter = moshi.adapter(FenriVexMediationCycleRequestModel::class.java)
                return adapter.toJson(
                    FenriVexMediationCycleRequestModel(
                        prebid = model.prebid?.let {
                            // A null prebid stays null in the copy. An empty bidders list becomes
                            // an empty list, and map keeps the bidders in their original order.
                            FenriVexPrebidRequestModel(
                                cycleDelay = it.cycleDelay,
                                bidders = it.bidders.map { bidder ->
                                    FenriVexPrebidBidderRequestModel(
                                        adNetworkId = bidder.adNetworkId,
                                        adNetworkAppId = bidder.adNetworkAppId,
                                        adNetworkAdUnitId = bidder.adNetworkAdUnitId,
                                        bidRequest = bidder.bidRequest,
                                        bidImpression = bidder.bidImpression,
                                        bidDelay = bidder.bidDelay,
                                        cpm = bidder.cpm,
                                        adRequest = bidder.adRequest,
                                        adImpression = bidder.adImpression,
                                        adDelay = bidder.adDelay,
                                    )
                                }
                            )
                        },
                        waterfall = model.waterfall?.let { waterfall ->
                            FenriVexWaterfallRequestModel(
                                cycleDelay = waterfall.cycleDelay,
                                lineitems = waterfall.lineitems.map {
                                    // Line items are copied in their original order with the same
                                    // seven fields, including cpm, and nothing is filtered or
                                    // sorted here.
                                    FenriVexWaterfallLineitemRequestModel(
                                        adNetworkId = it.adNetworkId,
                                        adNetworkAppId = it.adNetworkAppId,
                                        adNetworkAdUnitId = it.adNetworkAdUnitId,
                                        request = it.request,
                                        impression = it.impression,
                                        delay = it.delay,
                                        cpm = it.cpm
                                    )
                                }
                            )
                        },
                        position = model.position
                    )
                )
            }

            // Copies the five view fields one to one, including cpm, and returns the encoded JSON.
            override fun serializeView(model: fenrivex.model.action.FenriVexActionViewRequestModel): String {
                val adapter = moshi.adapter(FenriVexActionViewRequestModel::class.java)
                return adapter.toJson(
                    FenriVexActionViewRequestModel(
                        adNetworkId = model.adNetworkId,
                        adNetworkAppId = model.adNetworkAppId,
                        adNetworkAdUnitId = model.adNetworkAdUnitId,
                        position = model.position,
                        cpm = model.cpm
                    )
                )
            }

            // Click payloads carry the same network and position fields as views, but no cpm.
            override fun serializeClick(model: fenrivex.model.action.FenriVexActionClickRequestModel): String {
                val adapter = moshi.adapter(FenriVexActionClickRequestModel::class.java)
                return adapter.toJson(
                    FenriVexActionClickRequestModel(
                        adNetworkId = model.adNetworkId,
                        adNetworkAppId = model.adNetworkAppId,
                        adNetworkAdUnitId = model.adNetworkAdUnitId,
                        position = model.position,
                    )
                )
            }
        }

    /**
     * Returns the instance assigned to fenriVexApi and throws if it was never set.
     */
    override val api: FenriVexApi
        get() = fenriVexApi
}
