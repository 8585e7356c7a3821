/*
 * Creates the ImageViews that an ImageSwitcher alternates between; FIT_XY stretches each drawable
 * to the view's bounds, with adjustViewBounds set.
 */
package app.gallery.banner

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher

internal class ImageViewFactory(
    private val context: Context
) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true

        }
    }
}
