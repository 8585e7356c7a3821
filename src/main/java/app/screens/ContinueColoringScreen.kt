package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog
import z.a.a.d.a.b

object ContinueColoringScreen : b() {

    /**
     * A singleton screen, yet each call returns a new dialog; the empty Args still fill "ARGS".
     */
    override fun b(): Fragment {
        val args = ContinueColoringDialog.Args()
        val fragment: Fragment = ContinueColoringDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
