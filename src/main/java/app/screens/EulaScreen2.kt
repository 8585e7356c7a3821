package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialogs.web.WebDialogType
import app.ui.dialogs.web.WebFragment
import z.a.a.d.a.b

/**
 * Single shared instance; opens WebFragment with the EULA type under "ARG_TYPE".
 */
object EulaScreen2 : b() {
    override fun b(): Fragment {
        val fragment: Fragment = WebFragment()
        fragment.arguments = Bundle().apply { putSerializable("ARG_TYPE", WebDialogType.EULA) }
        return fragment
    }
}
