/*
 * Reads the Args parcelable stored under "ARGS" in the dialog's arguments. requireArguments throws
 * if no arguments were set, and a missing key fails the cast to the non-null Args type.
 */
package app.ui.dialogs.noadsleft

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.no_ads_left.NoAdsLeftDialog
import javax.inject.Provider

class NoAdsLeftArgsProvider(
    private val module: NoAdsLeftModule,
    private val dialogProvider: Provider<NoAdsLeftDialog>
) : Provider<NoAdsLeftDialog.Args> {

    override fun get() =
        dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as NoAdsLeftDialog.Args
}
