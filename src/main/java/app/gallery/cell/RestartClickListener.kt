package app.gallery.cell

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.core.ext.rect
import app.init.ViewIds
import app.screens.ClickDebouncer
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

/**
 * On click, reports the cell image's on-screen bounds through the listener's info callback; with
 * no listener set, nothing happens.
 */
class RestartClickListener(
    private val holder: ImageItemViewHolder2,
    private val item: ImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks pass through ClickDebouncer, so rapid repeat taps may not each reach the
        // listener.
        holder.listener?.let { l ->
            ClickDebouncer.debounce(l) { listener ->
                val image = holder.findView<AppCompatImageView>(ViewIds.cellView)
                image.rect().let { rect ->
                    listener.onInfoClick(ClickedImageItem(item, rect))
                }
            }
        }
    }
}
