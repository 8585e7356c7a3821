/*
 * Contract for consent-gated adapter initialization and a per-ad-unit readiness check.
 */
package ads.init.adapters

interface NetworkAdapter {
    fun initializeIfConsented(
        appId: String, adUnitId: String, extra: Map<String, String?>, completion: (Boolean) -> Unit

    ): Boolean
    fun isReady(adUnitId: String): Boolean
}
