/*
 * Hands the Bid stored by setBid to the base adapter's inline ad factory in onLoaded2. With no
 * factory, the error listener gets "no factory"; a missing bid is still passed on, as null.
 */
package banner.adapter

import android.content.Context
import com.verizon.ads.Bid

class VerizonBannerAdapter(context: Context) : BaseVerizonBannerAdapter(context), VerizonBanner {

    private var bid: Bid? = null

    override fun onStopped() { bid = null }

    override fun setBid(value: Any?) {
        (value as? Bid)?.let { bid = it }
    }

    override fun onLoaded2() {
        inlineAdFactory?.load(bid, this) ?: errorListener?.onError(this, "no factory")
    }
}
