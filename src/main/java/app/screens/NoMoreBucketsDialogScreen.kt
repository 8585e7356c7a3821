/*
 * Cicerone screen that opens NoMoreBucketsDialog with increaseBy inside NoMoreBucketsDialog.Args
 * under "ARGS". As a data class, two screens with the same increaseBy are equal.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.no_more_buckets.NoMoreBucketsDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class NoMoreBucketsDialogScreen(val increaseBy: Int) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = NoMoreBucketsDialog()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", NoMoreBucketsDialog.Args(increaseBy))
        }
        return fragment
    }
}
