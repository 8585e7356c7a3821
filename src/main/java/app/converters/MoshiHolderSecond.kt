/*
 * Repeats the MoshiHolderFirst setup with its own initializer object and the same six adapters,
 * and hands subclasses a lazily built Moshi through moshi.value. A change to the adapters here
 * affects only subclasses of this base, such as StringMapConverter. The two bases never share a
 * Moshi instance.
 */
package app.converters

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.moshi.IAbTestsAdapter
import com.garvolor.colorbynumber.data.moshi.InfoSystemPopupPositionAdapter
import com.garvolor.colorbynumber.data.moshi.InstantAdapter
import com.garvolor.colorbynumber.data.moshi.InterstitialPlacementAdapter
import com.garvolor.colorbynumber.data.moshi.LocalDateAdapter
import com.garvolor.colorbynumber.data.moshi.SupportedEventsAdapter

abstract class MoshiHolderSecond<T> {
    /**
     * Synchronized by default, so this holder instance builds only one Moshi, even under
     * concurrent first access.
     */
    val moshi: Lazy<Moshi> = lazy(MoshiInitializerSecond)
}

private object MoshiInitializerSecond : () -> Moshi {
    override fun invoke(): Moshi {
        // Adapters are consulted in the order they are added and before Moshi's built-in ones, so
        // reordering them can change which adapter handles a type.
        val moshi: Moshi = Moshi.Builder().apply {
            add(InstantAdapter())
            add(LocalDateAdapter())
            add(InfoSystemPopupPositionAdapter())
            add(IAbTestsAdapter())
            add(SupportedEventsAdapter())
            add(InterstitialPlacementAdapter())
        }.build()

        return moshi
    }
}
