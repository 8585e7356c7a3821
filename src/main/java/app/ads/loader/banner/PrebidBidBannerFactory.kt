/*
 * Holds injected providers for six prebid banner adapters as public properties, alongside the
 * inherited timestamp. It defines no selection or loading logic of its own.
 */
package app.ads.loader.banner

import ads.prebid.banner.BidMachineAdapter
import ads.prebid.banner.DtbAdapter
import ads.prebid.banner.DummyAdapter
import ads.prebid.banner.FacebookAdapter
import ads.prebid.banner.PrebidAdapter
import ads.prebid.banner.VerizonAdapter
import app.ads.loader.TimedAdHolder
import javax.inject.Provider

class PrebidBidBannerFactory(
        val dummyAdapter: Provider<DummyAdapter>,
        val verizonAdapter: Provider<VerizonAdapter>,
        val amazonAdapter: Provider<DtbAdapter>,
        val bidMachineAdapter: Provider<BidMachineAdapter>,
        val smaatoAdapter: Provider<PrebidAdapter>,
        val facebookAdapter: Provider<FacebookAdapter>
) : TimedAdHolder()
