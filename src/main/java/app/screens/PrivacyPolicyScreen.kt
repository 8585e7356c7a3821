/*
 * Singleton Cicerone screen that opens WebDialogFragment in PRIVACY mode and matches EulaScreen
 * except for the type.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialogs.web.WebDialogFragment
import app.ui.dialogs.web.WebDialogType
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PrivacyPolicyScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val type = WebDialogType.PRIVACY
        val fragment: Fragment = WebDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARG_TYPE", type)
        // The enum goes in through putSerializable under ARG_TYPE, since enums are Serializable.
        fragment.arguments = bundle
        return fragment
    }
}
