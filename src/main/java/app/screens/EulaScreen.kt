/*
 * Singleton Cicerone screen that opens WebDialogFragment in EULA mode, the same fragment
 * PrivacyPolicyScreen uses.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialogs.web.WebDialogFragment
import app.ui.dialogs.web.WebDialogType
import ru.terrakok.cicerone.android.support.SupportAppScreen

object EulaScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val type = WebDialogType.EULA
        val fragment: Fragment = WebDialogFragment()
        val bundle = Bundle()
        // The type goes in with putSerializable under ARG_TYPE, not in the ARGS parcel the other
        // screens use.
        bundle.putSerializable("ARG_TYPE", type)
        fragment.arguments = bundle
        return fragment
    }
}
