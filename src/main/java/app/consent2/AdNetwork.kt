/*
 * Enumerates the networks whose consent VendorConsentSource looks up; each constant is the key for
 * one vendor status query.
 */
package app.consent2

enum class AdNetwork {
    GARVOLOR,
    DUMMY,
    MoPub,
    AdMob,
    Facebook,
    AdColony,
    Applovin,
    DFP,
    InMobi,
    Inneractive,
    Millennial,
    Mobfox,
    MyTarget,
    Smaato,
    Unity,
    Vungle,
    Yandex,
    Crashlytics,
    Flurry,
    Singular,
    Amplitude,
    Firebase,
    Adjust,
    IronSource,
    PubNative,
    OpenX,
    Chartboost,
    Amazon,
    BidMachine,
    Zendesk
}
