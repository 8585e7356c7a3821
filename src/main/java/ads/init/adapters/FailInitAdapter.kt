/*
 * Fallback adapter: initializeIfConsented returns false without invoking completion, and isReady
 * is always false.
 */
package ads.init.adapters

internal class FailInitAdapter : NetworkAdapter {
    override fun initializeIfConsented(
        appId: String,
        adUnitId: String,
        extra: Map<String, String?>,
        completion: (Boolean) -> Unit,
    ): Boolean {
        return false
    }

    override fun isReady(adUnitId: String): Boolean {
        return false
    }
}
