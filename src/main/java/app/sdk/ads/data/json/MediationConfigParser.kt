package app.sdk.ads.data.json

import com.garvolor.colorbynumber.data.ads.PrebidModel
import com.garvolor.colorbynumber.data.ads.WaterfallModel
import com.squareup.moshi.Moshi

/**
 * Reads the decrypted "waterfall" and "prebid" JSON of the in-house mediation adapter's config
 * into their models. Text that doesn't parse gives null, which the mediation loader reports.
 */
class MediationConfigParser(private val moshi: Moshi) {

    fun parseWaterfallConfig(json: String): WaterfallModel? =
        runCatching { moshi.adapter(WaterfallModel::class.java).fromJson(json) }.getOrNull()

    fun parsePrebidConfig(json: String): PrebidModel? =
        runCatching { moshi.adapter(PrebidModel::class.java).fromJson(json) }.getOrNull()
}
