/*
 * Wraps a Mobfox interstitial handle and tracks its readiness with a local flag, so isReady needs
 * both a handle and an earlier onInterstitialLoaded. onInitialized creates the handle with this
 * adapter as listener and clears the flag. onLoaded2 asks the SDK to load the handle, and onShow
 * shows it or reports an error. Callbacks go to errorListener for load results and to
 * eventListener and stateListener for shown, clicked and closed events. Closing also clears the
 * handle and the flag, then releases the SDK object.
 */
package ads.interstitial.adapters

import android.content.Context
import com.mobfox.android.MobfoxSDK
import com.mobfox.android.MobfoxSDK.MFXInterstitial
import com.mobfox.android.MobfoxSDK.MFXInterstitialListener
import app.common.util.errors.reportError
import app.logging.Logger
import ads.mediation.adapter.AbstractAdapter

class MobfoxInterstitialAdapter constructor(private val context: Context) :
    AbstractAdapter(), InterstitialAdapterMarkerSeven, MFXInterstitialListener {

    var ready = false
    var mobfoxInterstitial: MFXInterstitial? = null
    override fun onShow() {
        mobfoxInterstitial?.let {
            MobfoxSDK.showInterstitial(it)
        } ?: reportError("cannot find interstitial", Logger)
    }

    override fun onReset() {
        // Reset leaves ready untouched, but isReady still returns false because the handle is now
        // null.
        mobfoxInterstitial?.let {
            MobfoxSDK.releaseInterstitial(it)
            mobfoxInterstitial = null
        }
    }

    override fun isReady(): Boolean = mobfoxInterstitial != null && ready

    override fun onInterstitialFinished(p0: MFXInterstitial?) {

    }

    override fun onInterstitialClosed(p0: MFXInterstitial?) {
        val closed = mobfoxInterstitial
        mobfoxInterstitial = null
        ready = false
        eventListener?.onAdapterReady(this@MobfoxInterstitialAdapter)
        stateListener?.onAdapterFinished(this@MobfoxInterstitialAdapter)
        // The interstitial is released after both listeners are notified. The field and the flag
        // are cleared before that.
        closed?.let { MobfoxSDK.releaseInterstitial(it) }
    }

    override fun onInterstitialLoaded(p0: MFXInterstitial?) {
        ready = true
        errorListener?.onAdapterLoaded(this@MobfoxInterstitialAdapter)
    }

    override fun onInterstitialShown(p0: MFXInterstitial?) {
        eventListener?.onAdapterExpired(this@MobfoxInterstitialAdapter)
    }

    override fun onInterstitialClicked(p0: MFXInterstitial?, p1: String?) {
        eventListener?.onAdapterFailed(this@MobfoxInterstitialAdapter)
        eventListener?.onAdapterShown(this@MobfoxInterstitialAdapter)
    }

    override fun onInterstitialLoadFailed(p0: MFXInterstitial?, p1: String?) {
        errorListener?.onAdapterError(this@MobfoxInterstitialAdapter, p1 ?: "error")
    }

    override fun onLoaded2() {

        // Results arrive through onInterstitialLoaded or onInterstitialLoadFailed, because
        // onInitialized registered this adapter as the listener.
        MobfoxSDK.loadInterstitial(mobfoxInterstitial)
    }

    override fun onInitialized() {
        // The flag is cleared before the new handle exists, so isReady stays false until this
        // handle's load callback fires.
        ready = false
        mobfoxInterstitial = MobfoxSDK.createInterstitial(context, config.adUnitId, this)
    }
}
