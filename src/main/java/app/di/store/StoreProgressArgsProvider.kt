/*
 * Supplies StoreProgressFragment.Args by reading them again from the fragment's arguments bundle
 * on every get call, with no caching.
 */
package app.di.store

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.store_progress.StoreProgressFragment
import javax.inject.Provider

class StoreProgressArgsProvider(
    val module: StoreProgressArgsModule,
    val fragmentProvider: a<StoreProgressFragment>
) : a<StoreProgressFragment.Args> {
    override fun get(): StoreProgressFragment.Args {
        val fragment: Fragment = fragmentProvider.get()
        // Throws if the fragment has no arguments, or if the ARGS entry is missing or is not a
        // StoreProgressFragment.Args.
        val args = fragment.requireArguments().getParcelable<Parcelable>("ARGS") as StoreProgressFragment.Args

        return args
    }
}
