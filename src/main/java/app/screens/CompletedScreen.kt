/*
 * Cicerone screen that builds a CompletedFragment and packs the image, the preview mode and the
 * optional parent screen name into one Args object.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.completed.di.PreviewMode
import com.garvolor.colorbynumber.ui.completed.CompletedFragment
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class CompletedScreen(
    private val image: ImageItem,
    private val source: PreviewMode,
    private val parentScreenName: String?
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val args = CompletedFragment.Args(image, source, parentScreenName)
        val fragment: Fragment = CompletedFragment()
        val bundle = Bundle()
        // Args must be Parcelable, and fragment arguments are restored when the system recreates
        // the fragment.
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
