package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import z.a.a.d.a.b

data class GalleryScreen(
    private val categoryId: Long? = null
) : b() {

    override fun b(): Fragment {
        val fragment: Fragment = GalleryFragment()
        val bundle = Bundle()
        // A null categoryId is still wrapped in Args, so "ARGS" is always present.
        bundle.putParcelable("ARGS", GalleryFragment.Args(categoryId))
        fragment.arguments = bundle
        return fragment
    }
}
