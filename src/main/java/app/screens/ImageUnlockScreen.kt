/*
 * Cicerone screen that opens ImageUnlockWithRewardedVideoDialog for the given image argument,
 * wrapped in Args under ARGS.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.rewarded.ImageUnlockWithRewardedVideoDialog
import com.garvolor.colorbynumber.ui.model.ImageArg
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Unlike the data class screens, this one compares by instance, so two screens for the same image
 * are not equal.
 */
class ImageUnlockScreen(private val imageArg: ImageArg) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val args = ImageUnlockWithRewardedVideoDialog.Args(imageArg)
        val fragment: Fragment = ImageUnlockWithRewardedVideoDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
