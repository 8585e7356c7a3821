/*
 * Turns the first ad of a bid response into a dollar price. It builds a size or format key, pulls
 * a tier index from the ad's price-point string, then maps the index through a piecewise scale per
 * ad type. Any missing step yields null.
 */
package app.bidding.pricing

import app.ads.bridge.AdResponse
import app.ads.bridge.AdType
import app.result.UsDollar

object BidPriceResolver {

    fun resolvePrice(adResponse: AdResponse): UsDollar? {
        val ad = adResponse.dtbAds.firstOrNull() ?: return null
        val key = when (ad.type) {
            AdType.BANNER -> "${ad.width}x${ad.height}"
            AdType.INTERSTITIAL -> "Interstitial"
            else -> null
        } ?: return null

        // Needs non-digits, then the key, then p and digits; a prefix followed by 320x50p12 gives
        // index 12.
        val regex = "^\\D+" + key + "p(\\d+)$"
        val pricePoints = adResponse.getPricePoints(ad)
        val match = Regex(regex, RegexOption.IGNORE_CASE).find(pricePoints) ?: return null
        val digits = match.groups[1]?.value ?: return null
        val priceIndex = digits.toIntOrNull() ?: return null

        // The price point carries a tier index that maps to a dollar value per ad type.
        val calculated = when (ad.type) {
            // Banner 12 gives 1.2 and banner 75 gives 7.0 + 5 * 0.2 = 8.0; interstitial 80 gives
            // 15 + 5 = 20.0; indexes outside 1..85 give null.
            AdType.BANNER -> when (priceIndex) {
                in 1..70 -> priceIndex * 0.1
                in 71..85 -> 7.0 + (priceIndex - 70) * 0.2
                else -> null
            }
            AdType.INTERSTITIAL -> when (priceIndex) {
                in 1..75 -> priceIndex * 0.2
                in 76..85 -> 15.0 + (priceIndex - 75) * 1.0
                else -> null
            }
            else -> null
        }

        return calculated?.let { UsDollar.of(it) }
    }
}
