package ads.interstitial.manager

import ads.config.network.AdNetworkAdapterConfig
import ads.mediation.adapter.Adapter
import ads.mediation.adapter.AdapterErrorListener
import ads.mediation.adapter.AdapterEventListener
import ads.mediation.adapter.AdapterStateListener
import app.ads.core.AdapterMode
import app.result.UsDollar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The interstitial reload rules: a no-fill retries only after the configured reload delay, and a
 * dismissed ad starts the next load at once.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialLoaderTest {

    /** An adapter whose network never fills: every load reports an error to the loader. */
    private class NoFillAdapter : Adapter {
        var loads = 0
        override val config = AdNetworkAdapterConfig(999, "app", "unit", null)
        override val size: UsDollar? = null
        override val adapterProcessingType = AdapterMode.StandardMode
        override fun startLoading(config: AdNetworkAdapterConfig, timeoutMs: Long, adapterProcessingType: AdapterMode, size: UsDollar?) = this
        override fun isReady() = false
        override fun load() { loads++; errorListener?.onAdapterError(this, "no fill") }
        override fun show() {}
        override fun stop() {}
        override var eventListener: AdapterEventListener? = null
        override var stateListener: AdapterStateListener? = null
        override var errorListener: AdapterErrorListener? = null
    }

    @Test
    fun noFillRetriesAfterReloadDelayAndDismissReloadsAtOnce() {
        val adapter = NoFillAdapter()
        val errors = mutableListOf<Adapter>()
        val loader = InterstitialLoader().apply {
            this.adapter = adapter
            reloadIntervalMs = 30_000
            listener = object : LoaderListener {
                override fun onLoadFinished(adapter: Adapter) {}
                override fun onAdapterDismissed(adapter: Adapter) {}
                override fun onLoadError(adapter: Adapter) { errors += adapter }
                override fun onLoadRequested(adapter: Adapter) {}
            }
        }
        adapter.errorListener = loader

        loader.startLoad()
        assertEquals(1, adapter.loads)
        assertEquals(1, errors.size)
        assertFalse(loader.ready)

        // A second start while the retry is pending does not load again.
        loader.startLoad()
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS)
        assertEquals(1, adapter.loads)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(2, adapter.loads)

        // A fill marks the loader ready; dismissing that ad loads the next one at once.
        loader.onAdapterLoaded(adapter)
        assertTrue(loader.ready)
        loader.onAdapterFinished(adapter)
        assertEquals(3, adapter.loads)
    }
}
