package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialogs.web.WebDialogFragment
import app.ui.dialogs.web.WebDialogType
import z.a.a.d.a.b

object EulaScreen : b() {

    override fun b(): Fragment {
        val type = WebDialogType.EULA
        val fragment: Fragment = WebDialogFragment()
        val bundle = Bundle()
        // type goes in as a Serializable under "ARG_TYPE"; no Parcelable Args are set.
        bundle.putSerializable("ARG_TYPE", type)
        fragment.arguments = bundle
        return fragment
    }
}
