/*
 * Cicerone screen for GalleryFragment that puts the optional category id into GalleryFragment.Args
 * under ARGS.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class GalleryScreen(
    private val categoryId: Long? = null
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = GalleryFragment()
        val bundle = Bundle()
        // A null categoryId, which is the default, goes into Args as it is rather than being left
        // out.
        bundle.putParcelable("ARGS", GalleryFragment.Args(categoryId))
        fragment.arguments = bundle
        return fragment
    }
}
