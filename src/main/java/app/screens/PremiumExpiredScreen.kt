/*
 * Singleton Cicerone screen that opens PremiumExpiredDialog with a default Args object under the
 * ARGS key.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PremiumExpiredScreen : SupportAppScreen() {

    /**
     * Each call returns a new dialog instance, even though the screen object itself is shared.
     */
    override fun getFragment(): Fragment {
        val args = PremiumExpiredDialog.Args()
        val fragment: Fragment = PremiumExpiredDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
