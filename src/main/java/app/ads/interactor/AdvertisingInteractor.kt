/*
 * Specialises StateStore to AdKey keys and AdState results, and adds an init call. Key strings use
 * underscores, for example "Bonus_Hint", while the results' keys match their constant names.
 */
package app.ads.interactor

interface AdvertisingInteractor : StateStore<AdvertisingInteractor.AdKey, AdvertisingInteractor.AdState> {
    fun init()
    enum class AdState(private val label: String) : StateStore.StateResult {
        COMPLETED("COMPLETED"),
        CLOSED("CLOSED"),
        NO_ADS("NO_ADS"),
        FAIL("FAIL"),
        RESTORED("RESTORED");

        override val key: String
            get() = label
    }

    enum class AdKey(private val label: String) : StateStore.StateKey {
        BONUS_HINT("Bonus_Hint"),
        BONUS_BUCKET("Bonus_Bucket"),
        UNLOCK_PICTURE("Unlock_Picture"),
        ;

        override val key: String
            get() = label
    }
}
