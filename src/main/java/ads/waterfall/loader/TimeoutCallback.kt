package ads.waterfall.loader

internal class TimeoutCallback(private val loader: WaterfallLoader) : (WaterfallLoader, Unit) -> Unit {
    override fun invoke(
        loaderParam: WaterfallLoader,
        unitParam: Unit,
    ) {
        loader.currentAdapter?.config?.toString()
        // Both parameters are ignored; on timeout the current adapter, if any, counts as failed.
        loader.currentAdapter?.let {
            loader.handleAdapterResult(adapter = it, isSuccess = false)
        }
    }
}
