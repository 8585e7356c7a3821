/*
 * Wraps a callback so that any string input reports SHOWN.
 */
package app.ads.interactor

class ShownCallback(private val callback: (AdvertisingController.AdResult) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) =
        callback(AdvertisingController.AdResult.SHOWN)
}
