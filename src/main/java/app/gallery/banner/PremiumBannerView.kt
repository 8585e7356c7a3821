/*
 * Premium banner that crossfades through a fixed list of five drawables in an ImageSwitcher. It
 * also alternately slides an info container and a button label up out of view and back in. Each
 * animateBanner call toggles the slide and steps the image. bindContent defers background and
 * button-text binding with post, and setImageLoader reloads the background for an item that is
 * already bound, so bindContent must run before it.
 */
package app.gallery.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.ImageSwitcher
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.home.model.ItemUi
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R

internal class PremiumBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBannerView(context = context, attrs = null, defStyleAttr = defStyleAttr) {
    /**
     * Incremented before each display, so the first image shown is index 1, and index 4 wraps to
     * 0.
     */
    private var currentIndex: Int = 0
    private val imageIds = listOf(
        R.drawable.is_tp_pic_01,
        R.drawable.is_tb_pic_02,
        R.drawable.is_tb_pic_03,
        R.drawable.is_tb_pic_04,
        R.drawable.is_tb_pic_05,
    )

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.gallery_premium_banner_item_view, this)

        // The factory must be set before the first showNextImage call, because the switcher builds
        // its ImageView children from it.
        findViewById<ImageSwitcher>(ViewIds.ivPremium).setFactory(
            ImageViewFactory(context = context)
        )
        // Both fades last 800 ms, so the incoming and outgoing images crossfade together.
        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 800 }
        findViewById<ImageSwitcher>(ViewIds.ivPremium).inAnimation = fadeIn

        val fadeOut = AlphaAnimation(1f, 0f).apply { duration = 800 }
        findViewById<ImageSwitcher>(ViewIds.ivPremium).outAnimation = fadeOut

        showNextImage()
    }

    override fun animateBanner() {
        val containerInfoPremium = findViewById<ConstraintLayout>(ViewIds.containerInfoPremium)
        // Whichever of the pair rests at 0 slides up and out first; the other slides in from
        // -height only after that slide ends.
        if (containerInfoPremium.translationY == 0f) {
            slideOut(view = containerInfoPremium) {
                slideIn(findViewById<AppCompatTextView>(ViewIds.btnNext))
            }
        } else {
            slideOut(view = findViewById<AppCompatTextView>(ViewIds.btnNext)) {
                slideIn(containerInfoPremium)
            }
        }
        showNextImage()
    }

    override fun bindClickListener(clickListener: (ItemUi.InfoSystemUi) -> Unit) {
        super.bindClickListener(clickListener)
        // Resets to the start state, with the button hidden above and the container in place, so
        // the next animateBanner slides the container out.
        findViewById<AppCompatTextView>(ViewIds.btnNext).translationY = -height.toFloat()
        findViewById<ConstraintLayout>(ViewIds.containerInfoPremium).translationY = 0f
    }

    override fun bindContent(content: ItemUi.InfoSystemUi) {
        super.bindContent(content)
        // The body runs on a later main-thread pass, so it uses whatever loader is set by then.
        // content.image is used only when a loader is present; otherwise the background resource
        // is shown.
        post {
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

            showNextImage()
        }
    }

    private fun showNextImage() {
        currentIndex++
        if (currentIndex >= imageIds.size) currentIndex = 0
        findViewById<ImageSwitcher>(ViewIds.ivPremium).setImageResource(imageIds[currentIndex])
    }

    override fun setImageLoader(imageLoader: IImageLoader) {
        super.setImageLoader(imageLoader)
        if (item.image != null) {
            imageLoader.request().load(item.image).into(findViewById<ImageView>(ViewIds.backgroundView))
        }
    }
}
