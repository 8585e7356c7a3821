/*
 * Drives a Verizon inline banner through the BaseBannerAdapter hooks. onInitialized creates a
 * factory for a single ad size, onLoaded asks it to load, and the factory's onLoaded callback
 * stores the InlineAdView it returns. Every SDK callback that notifies a listener does so inside a
 * coroutine on Dispatchers.Main, so errorListener and lifecycleListener run on the main thread.
 * onStopped detaches and drops the factory and destroys the view. A factory callback that arrives
 * after that no longer matches inlineAdFactory, so its view is destroyed instead of kept.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.adapter.BaseBannerAdapter
import app.ads.view.AdViewImpl
import com.verizon.ads.ErrorInfo
import com.verizon.ads.inlineplacement.AdSize
import com.verizon.ads.inlineplacement.InlineAdFactory
import com.verizon.ads.inlineplacement.InlineAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal open class VerizonBannerAdapter(private val context: Context) : BaseBannerAdapter(),
    VerizonBannerHost,
	InlineAdFactory.InlineAdFactoryListener,
	InlineAdView.InlineAdListener {
	/**
	 * This is non-null only between onInitialized and onStopped; onLoaded and the identity check
	 * in the factory callback both rely on that window.
	 */
	private var inlineAdFactory: InlineAdFactory? = null
	/**
	 * Holds at most one loaded view at a time; it is replaced by a new load and destroyed by
	 * onStopped.
	 */
	private var inlineAdView: InlineAdView? = null

	override fun onInitialized() {
		val adUnitId = config.adUnitId
		// Requests exactly one size from bannerSize.getAdSize(); for example, 320 by 50 gives a
		// one-entry list.
		val adSize = bannerSize.getAdSize().run { AdSize(width, height) }
		val adSizes = listOf(adSize)
		inlineAdFactory = InlineAdFactory(context, adUnitId, adSizes, this)
	}

	override fun onLoaded() {
		val adLoader = inlineAdFactory
		when {
			// With no factory, either because onInitialized has not run or because onStopped has
			// already run, the error listener gets "no banner ad factory".
			adLoader != null -> adLoader.load(this)
			else -> errorListener?.onError(this, "no banner ad factory")
		}
	}

	override fun onStopped() {
		// The factory's listener is cleared before its reference is dropped, so a load still in
		// progress has no adapter to call back into.
		inlineAdFactory?.setListener(null)
		inlineAdFactory = null
		inlineAdView?.destroy()
		inlineAdView = null
	}

	override fun getAdMetadata() = inlineAdView?.let(::AdViewImpl)

	override fun onError(factory: InlineAdFactory, error: ErrorInfo?) {
		error?.description
		GlobalScope.launch(Dispatchers.Main) {
			// When the SDK passes no ErrorInfo, the message falls back to "error".
			val message = error?.description ?: "error"
			errorListener?.onError(this@VerizonBannerAdapter, message)
		}
	}

	override fun onLoaded(factory: InlineAdFactory, adView: InlineAdView) {
		// Reference equality against the current factory rejects results from a factory that was
		// replaced or cleared by onStopped; those views are destroyed at once.
		if (factory !== inlineAdFactory) {
			adView.destroy()
			return
		}
		// Any earlier view other than the new one is destroyed, so only one view is held. If the
		// same instance is delivered twice, it is kept and not destroyed.
		inlineAdView?.takeIf { it !== adView }?.destroy()
		inlineAdView = adView
		GlobalScope.launch(Dispatchers.Main) {
			errorListener?.onAdExpired(this@VerizonBannerAdapter)
		}
	}

	override fun onError(inlineAdView: InlineAdView?, error: ErrorInfo?) {
		error?.description
		GlobalScope.launch(Dispatchers.Main) {
			val message = error?.description ?: "error"
			errorListener?.onError(this@VerizonBannerAdapter, message)
		}
	}

	override fun onClicked(inlineAdView: InlineAdView?) {
		GlobalScope.launch(Dispatchers.Main) {
			lifecycleListener?.onAdFailed(this@VerizonBannerAdapter)
		}
	}

	override fun onAdLeftApplication(inlineAdView: InlineAdView?) {
		GlobalScope.launch(Dispatchers.Main) {
			lifecycleListener?.onAdClosed(this@VerizonBannerAdapter)
		}
	}

	override fun onAdRefreshed(inlineAdView: InlineAdView?) = Unit

	override fun onEvent(
		inlineAdView: InlineAdView?,
		name: String?,
		source: String?,
		payload: Map<String, Any?>?
	) = Unit

	override fun onCollapsed(inlineAdView: InlineAdView?) {
		GlobalScope.launch(Dispatchers.Main) {
			lifecycleListener?.onAdLoaded(this@VerizonBannerAdapter)
		}
	}

	override fun onExpanded(inlineAdView: InlineAdView?) {
		GlobalScope.launch(Dispatchers.Main) {
			lifecycleListener?.onAdClicked(this@VerizonBannerAdapter)
		}
	}

	override fun onResized(inlineAdView: InlineAdView?) = Unit
}
