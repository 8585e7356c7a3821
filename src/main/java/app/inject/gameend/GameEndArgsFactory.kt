/*
 * Supplies GameEndFragment.Args by reading the Parcelable stored under the "ARGS" key of the
 * fragment's arguments.
 */
package app.inject.gameend

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import javax.inject.Provider

class GameEndArgsFactory(
    private val module: GameEndModule,
    private val fragmentProvider: Provider<GameEndFragment>
) : Provider<GameEndFragment.Args> {

    override fun get(): GameEndFragment.Args {
        // Throws if the fragment has no arguments, or if the stored value is not
        // GameEndFragment.Args.
        return fragmentProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as GameEndFragment.Args
    }
}
