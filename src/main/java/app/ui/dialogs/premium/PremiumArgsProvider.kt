/*
 * Reads the premium dialog's Args from the "ARGS" entry of the dialog's arguments, fetching the
 * dialog through dialogProvider on every get() call.
 */
package app.ui.dialogs.premium

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog

public class PremiumArgsProvider constructor(
    public val module: PremiumModule,
    public val dialogProvider: v.a.a<PremiumDialog>,
) : v.a.a<PremiumDialog.Args> {
    public override fun get(): PremiumDialog.Args {
        // requireArguments() throws when the dialog has no arguments, and a missing "ARGS" entry
        // fails the non-null cast.
        val computedValue = (dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as PremiumDialog.Args)
        return computedValue
    }
}
