/*
 * Ties each ad network name to a fixed integer id, where the ids skip values and are not in
 * declaration order.
 */
package ads.config.network

/**
 * Ordinal and networkId agree only for the first four entries, since Smaato has ordinal 4 but id
 * 5.
 */
enum class AdNetwork(val networkId : Int) {
    Garvolor(0),
    AdMob(1),
    MoPub(2),
    Facebook(3),
    Smaato(5),
    InMobi(6),
    DFP(7),
    Vungle(8),
    OpenX(10),
    AppLovin(11),
    UnityAds(12),
    AdColony(13),
    InnerActive(14),
    IronSource(15),
    PubNative(16),
    Amazon(17),
    MobFox(18),
    Verizon(19),
    DFPNative(20),
    AdMobNative(21),
    Tapjoy(22),
    Yandex(24),
    MyTarget(25),
    Mintegral(26),
    Tappx(28),
    Chartboost(32),
    BidMachine(31),
    MoPubNoPrebid(222),
    Dummy(999),
    ;

    /**
     * An empty companion lets extensions be declared on AdNetwork.Companion.
     */
    companion object
}
