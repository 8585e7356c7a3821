/*
 * Supplies the no-buckets dialog's arguments by taking a dialog from the injected provider and
 * reading the parcelable stored under the "ARGS" key.
 */
package app.dialog.nobuckets

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.no_more_buckets.NoMoreBucketsDialog
import javax.inject.Provider

class NoBucketsArgsProvider(
    val holder: NoBucketsModule,
    val dialogProvider: Provider<NoMoreBucketsDialog>,
) : Provider<NoMoreBucketsDialog.Args> {

    override fun get(): NoMoreBucketsDialog.Args {
        // requireArguments throws when the dialog has no arguments bundle, and a missing or
        // differently typed ARGS entry fails at the cast.
        return dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as NoMoreBucketsDialog.Args
    }
}
