/*
 * Supplies the completed screen's arguments on demand: it asks the injected provider for the
 * current fragment and casts the parcelable stored in its arguments.
 */
package app.completed.di

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.completed.CompletedFragment

class CompletedArgsProvider(
    private val module: CompletedModule,
    private val fragmentProvider: v.a.a<CompletedFragment>
) : v.a.a<CompletedFragment.Args> {

    // Reads the fragment's arguments stored under the "ARGS" key
    override fun get(): CompletedFragment.Args {
        val fragment = fragmentProvider.get()
        // requireArguments throws if the fragment has no arguments bundle; a missing or
        // differently typed entry fails at the cast below.
        val parcelable = fragment.requireArguments().getParcelable<Parcelable>("ARGS")
        return parcelable as CompletedFragment.Args
    }
}
