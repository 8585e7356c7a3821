/*
 * Registers ad interactor holders by type; each holder exposes its CalendarHolder state and
 * accepts dispatched states.
 */
package app.startup.data

interface InteractorHost {

    enum class InteractorType(val adType: String) {
        INTERSTITIAL_INTERACTOR("INTERSTITIAL_INTERACTOR"),
        REWARDED_VIDEO_INTERACTOR("REWARDED_VIDEO_INTERACTOR")
    }

    interface InteractorHolder<T : CalendarHolder> {
        /**
         * R is independent of the holder's own type T.
         */
        fun <R : CalendarHolder> dispatch(state: R)

        fun getState(): T
    }

    fun <T : CalendarHolder> registerInteractor(type: InteractorType, holder: InteractorHolder<T>)

}
