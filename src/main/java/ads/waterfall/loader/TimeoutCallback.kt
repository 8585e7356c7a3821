/*
 * Timeout handler that ignores its own arguments and reports the constructor's loader's current
 * adapter, if any, as failed.
 */
package ads.waterfall.loader

internal class TimeoutCallback(private val loader: WaterfallLoader) : (WaterfallLoader, Any?) -> Unit {
    override fun invoke(
        loaderParam: WaterfallLoader,
        unitParam: Any?,
    ) {
        loader.currentAdapter?.config?.toString()
        loader.currentAdapter?.let {
            loader.handleAdapterResult(adapter = it, isSuccess = false)
        }
    }
}
