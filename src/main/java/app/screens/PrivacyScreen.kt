/*
 * Navigation screen for a WebFragment whose serializable ARG_TYPE argument is
 * WebDialogType.PRIVACY; each getFragment call builds a new fragment and Bundle.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialogs.web.WebDialogType
import app.ui.dialogs.web.WebFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PrivacyScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment: Fragment = WebFragment()
        fragment.arguments = Bundle().apply { putSerializable("ARG_TYPE", WebDialogType.PRIVACY) }
        return fragment
    }
}
