/*
 * Base class for rotating banner views. It holds the bound item and an optional image loader, and
 * gives subclasses slide helpers that move a child vertically between 0 and minus the banner
 * height over 400 ms. Subclasses implement animateBanner by sliding one child out and then, in the
 * end callback, sliding the other in.
 */
package app.gallery.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.home.model.ItemUi

abstract class BaseBannerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bindContent; reading content or item before that throws.
     */
    protected lateinit var item: ItemUi.InfoSystemUi
    protected var loader: IImageLoader? = null

    private val animator = BannerSlideAnimator()

    abstract fun animateBanner()

    open fun bindClickListener(clickListener: (ItemUi.InfoSystemUi) -> Unit) {
        visibility = VISIBLE
        setOnClickListener {
            item?.let { clickListener.invoke(it) }
        }
    }

    protected fun slideOut(view: View?, doOnEnd: () -> Unit) {
        // height is read on each call, so a 120 px banner slides from 0 to -120. doOnEnd is handed
        // to the animator as its end callback.
        animator.slideOut(view = view, translationStartY = 0f, translationEndY = -height.toFloat(), duration = 400L, doOnEnd = doOnEnd)
    }

    protected fun slideIn(view: View?) {
        animator.slideIn(view = view, translationStartY = -height.toFloat(), translationEndY = 0f, duration = 400L)
    }

    open val content: ItemUi.InfoSystemUi
        get() = item

    open fun bindContent(content: ItemUi.InfoSystemUi) {
        this.item = content
    }

    open fun setImageLoader(imageLoader: IImageLoader) {
        this.loader = imageLoader
    }
}
