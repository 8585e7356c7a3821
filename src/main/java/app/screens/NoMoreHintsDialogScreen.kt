/*
 * Cicerone screen that opens NoMoreHintsDialog and forwards increaseBy inside Args under the ARGS
 * key.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * This is a data class, so screens with the same increaseBy, for example two built with 3, compare
 * equal.
 */
data class NoMoreHintsDialogScreen(val increaseBy: Int) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val args = NoMoreHintsDialog.Args(increaseBy)
        val fragment: Fragment = NoMoreHintsDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
