/*
 * Cicerone screen that creates a GalleryViewModelProvider fragment and passes the optional
 * category id as a plain Long.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.gallery.GalleryViewModelProvider
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class GalleryTabScreen(
    private val categoryId: Long? = null
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = GalleryViewModelProvider()
        val bundle = Bundle()
        // putLong takes a non-null Long, so when there is no category the CATEGORY_ID key is
        // simply absent.
        if (categoryId != null) {
            bundle.putLong("CATEGORY_ID", categoryId)
        }
        fragment.arguments = bundle
        return fragment
    }
}
