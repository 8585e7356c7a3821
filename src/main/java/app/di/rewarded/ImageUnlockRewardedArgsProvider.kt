/*
 * Supplies ImageUnlockWithRewardedVideoDialog.Args by getting the dialog and casting the
 * Parcelable under "ARGS". Each get() reads it again. Missing arguments, or a missing entry, make
 * this throw.
 */
package app.di.rewarded

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.rewarded.ImageUnlockWithRewardedVideoDialog

class ImageUnlockRewardedArgsProvider(
    private val module: ImageUnlockRewardedModule,
    private val dialogProvider: v.a.a<ImageUnlockWithRewardedVideoDialog>
) : v.a.a<ImageUnlockWithRewardedVideoDialog.Args> {

    override fun get(): ImageUnlockWithRewardedVideoDialog.Args {
        return dialogProvider.get().requireArguments()
            .getParcelable<Parcelable>("ARGS") as ImageUnlockWithRewardedVideoDialog.Args
    }

}
