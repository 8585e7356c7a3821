/*
 * Reads the NoConnectionFragment.Args stored under "ARGS" in the arguments of the fragment that
 * fragmentProvider.get() returns.
 */
package app.di.fragments.noconnection

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.no_connection.NoConnectionFragment

class ArgsProvider(
    val module:NoConnectionModule,
    val fragmentProvider: v.a.a<NoConnectionFragment>
) : v.a.a<NoConnectionFragment.Args> {

    override fun get(): NoConnectionFragment.Args {
        val args = module.run { fragmentProvider.get().requireArguments()
            .getParcelable<Parcelable>("ARGS")
        }

        // The cast throws if the key holds nothing or holds another type.
        return args as NoConnectionFragment.Args
    }

}
