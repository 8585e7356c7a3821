/*
 * Holds the views of an info banner cell: the background and custom images, the banner text and
 * the button text. Each is found once by resource id at construction. The image loader may be
 * null.
 */
package app.gallery.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.model.ItemUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.colorbynumber.oilpainting.R

internal class InfoBannerViewHolder(
    val containerView: View,
    val imageLoader: IImageLoader?,
    val onInfoClick: (ItemUi.InfoSystemUi) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Starts null, and nothing in this holder assigns it.
     */
    var selectedItem: ItemUi.InfoSystemUi? = null

    var backgroundImage: ImageView = containerView.findViewById(R.id.backgroundImage)
    var bannerText: TextView = containerView.findViewById(R.id.bannerText)
    var buttonText: TextView = containerView.findViewById(R.id.btnItem)
    var customImage: ImageView = containerView.findViewById(R.id.customImage)
}
