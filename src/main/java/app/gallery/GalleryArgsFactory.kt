/*
 * Supplies the GalleryFragment.Args that was stored under the "ARGS" key of the fragment's
 * arguments bundle.
 */
package app.gallery

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment

class GalleryArgsFactory(private val module: GalleryModule, private val galleryViewModel: v.a.a<GalleryFragment>) : v.a.a<GalleryFragment.Args> {
    override fun get(): GalleryFragment.Args {
        // If the bundle or its "ARGS" entry is missing, the cast to a non-null type throws.
        return galleryViewModel.get().arguments?.getParcelable<Parcelable>("ARGS") as GalleryFragment.Args
    }
}
