/*
 * Cicerone screen that opens PremiumDialog and records what triggered it, along with an optional
 * placement id, in Args under ARGS.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.info.model.PremiumTrigger
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class PremiumDialogScreen(
    private val origin: PremiumTrigger,
    private val infoItemPlacementId: String?
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        // infoItemPlacementId may be null and is passed into Args unchanged.
        val args = PremiumDialog.Args(origin, infoItemPlacementId)
        val fragment: Fragment = PremiumDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
