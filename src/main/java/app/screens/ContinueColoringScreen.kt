/*
 * Singleton Cicerone screen that opens ContinueColoringDialog with an Args object under the key
 * ARGS.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ContinueColoringScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        // Args() is built from defaults only, because the screen holds no state.
        val args = ContinueColoringDialog.Args()
        val fragment: Fragment = ContinueColoringDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
