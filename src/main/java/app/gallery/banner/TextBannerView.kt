/*
 * Text banner that shows a background and alternately slides a label and a button text up out of
 * view and back in. bindContent binds synchronously: it loads content.image through the loader
 * when both exist and falls back to the background resource otherwise. setImageLoader reloads the
 * background for an item that is already bound, so bindContent must run first.
 */
package app.gallery.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.home.model.ItemUi
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R

internal class TextBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBannerView(context = context, attrs = null, defStyleAttr = defStyleAttr) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.gallery_banner_item_view, this)
    }

    override fun animateBanner() {
        val tvLabel = findViewById<AppCompatTextView>(ViewIds.tvLabel)
        // The child resting at 0 leaves first, and the other enters from -height after that slide
        // ends, so successive calls alternate between label and button.
        if (tvLabel.translationY == 0f) {
            slideOut(view = tvLabel) {
                slideIn(findViewById<AppCompatTextView>(ViewIds.btnNext))
            }
        } else {
            slideOut(view = findViewById<AppCompatTextView>(ViewIds.btnNext)) {
                slideIn(tvLabel)
            }
        }
    }

    override fun bindClickListener(clickListener: (ItemUi.InfoSystemUi) -> Unit) {
        super.bindClickListener(clickListener)
        // Start state: the button sits above the view and the label is in place, so the first
        // animateBanner slides the label out.
        findViewById<AppCompatTextView>(ViewIds.btnNext).translationY = -height.toFloat()
        findViewById<AppCompatTextView>(ViewIds.tvLabel).translationY = 0f
    }

    override fun bindContent(content: ItemUi.InfoSystemUi) {
        super.bindContent(content)
        val localLoader = loader
        if (content.image != null && localLoader != null) {
            localLoader
                .request()
                .load(content.image)
                .into(findViewById<ImageView>(ViewIds.backgroundView))
        } else {
            findViewById<ImageView>(ViewIds.backgroundView).setImageResource(content.background)
        }

        findViewById<AppCompatTextView>(ViewIds.btnNext).text = content.buttonText
        findViewById<AppCompatTextView>(ViewIds.tvLabel).text = content.text
    }

    override fun setImageLoader(imageLoader: IImageLoader) {
        super.setImageLoader(imageLoader)

        // Reads the lateinit item, which throws if bindContent has not run.
        if (item.image != null) {
            imageLoader.request().load(item.image).into(findViewById<ImageView>(ViewIds.backgroundView))
        }
    }
}
