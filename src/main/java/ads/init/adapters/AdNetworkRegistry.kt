/*
 * Resolves the NetworkAdapter for an ad network, either from a numeric networkId or from an
 * AdNetwork value. Every adapter is injected through the constructor. getAdapter picks one by the
 * enum's ordinal, so the mapping holds only while AdNetwork's declaration order stays fixed.
 * Several ordinals share one adapter. A null network, an unmatched id and several unassigned
 * ordinals all resolve to failInitAdapter, whose calls report false.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import kotlin.NoWhenBranchMatchedException

internal class AdNetworkRegistry constructor(
    private val inHouseInitAdapter: InHouseInitAdapter,
    private val dummyInitAdapter: DummyInitAdapter,
    private val adMobInitAdapter: AdMobInitAdapter2,
    private val appLovinInitAdapter: AppLovinInitAdapter,
    private val failInitAdapter: FailInitAdapter,
    private val inMobiInitAdapter: InitAdapterMarkerA,
    private val verizonInitAdapter: VerizonContract,
    private val amazonInitAdapter: AmazonInitAdapter,
    private val facebookInitAdapter: FacebookContract,
    private val bidMachineInitAdapter: BidMachineInitAdapter,
    private val smaatoInitAdapter: MoPubContract,
    private val innerActiveInitAdapter: InitAdapterMarkerB,
    private val mobFoxInitAdapter: InitAdapterMarkerD,
    private val moPubInitAdapter: InitAdapterMarkerC,
    private val myTargetInitAdapter: InitAdapterMarkerE,
    private val pupNativeInitAdapter: ChartboostContract,
    private val unityAdsInitAdapter: UnityContract,
    private val yandexInitAdapter: YandexContract,
    private val adColonyInitAdapter: AdColonyInitAdapter2,
) {
    /**
     * Scans AdNetwork.values() for the first entry whose networkId equals the argument, so the
     * earlier entry wins when two share an id. An id that matches nothing gives null, which
     * getAdapter turns into failInitAdapter instead of throwing.
     */
    fun findAdapterById(networkId: Int): NetworkAdapter {
        val network: AdNetwork? = AdNetwork.values().firstOrNull { network: AdNetwork ->
            return@firstOrNull network.networkId == networkId
        }
        return getAdapter(network)
    }

    /**
     * Adding, removing or reordering AdNetwork entries shifts the ordinals and silently reroutes
     * lookups, so this table must be updated in step with the enum.
     */
    fun getAdapter(network: AdNetwork?): NetworkAdapter {
        // Branches follow the declaration order of AdNetwork.
        return if (network == null) failInitAdapter else when (network.ordinal) {
            0 -> inHouseInitAdapter
            // Ordinals 1 and 19 return the same adMobInitAdapter instance as ordinals 6 and 18, so
            // all four share one object.
            1, 19 -> adMobInitAdapter
            2 -> moPubInitAdapter
            3 -> facebookInitAdapter
            4 -> smaatoInitAdapter
            5 -> inMobiInitAdapter
            6, 18 -> adMobInitAdapter
            // Ordinals 7, 8, 13, 20, 23, 24, 25 and 27 have no dedicated adapter and resolve to
            // failInitAdapter, the same as a null network.
            7 -> failInitAdapter
            8 -> failInitAdapter
            9 -> appLovinInitAdapter
            10 -> unityAdsInitAdapter
            11 -> adColonyInitAdapter
            12 -> innerActiveInitAdapter
            13 -> failInitAdapter
            14 -> pupNativeInitAdapter
            15 -> amazonInitAdapter
            16 -> mobFoxInitAdapter
            17 -> verizonInitAdapter
            20 -> failInitAdapter
            21 -> yandexInitAdapter
            22 -> myTargetInitAdapter
            23 -> failInitAdapter
            24 -> failInitAdapter
            25 -> failInitAdapter
            26 -> bidMachineInitAdapter
            27 -> failInitAdapter
            // Ordinal 28 is the highest one mapped. Any larger ordinal reaches the else branch and
            // throws NoWhenBranchMatchedException rather than falling back to failInitAdapter.
            28 -> dummyInitAdapter
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
