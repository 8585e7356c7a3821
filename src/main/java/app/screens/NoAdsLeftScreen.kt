/*
 * Cicerone screen that opens NoAdsLeftDialog as a plain fragment and hands it a default
 * NoAdsLeftDialog.Args under "ARGS". A new dialog is built per call.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.dialogs.no_ads_left.NoAdsLeftDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

object NoAdsLeftScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = NoAdsLeftDialog()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", NoAdsLeftDialog.Args())
        }
        return fragment
    }
}
