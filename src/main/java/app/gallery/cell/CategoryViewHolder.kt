/*
 * Binds a category event card inside the ViewIds.container layout, into which
 * holder_gallery_event_started is inflated asynchronously as soon as the holder is built. bind
 * hands each item and its payloads to that AsyncInflater, whose callback is this holder. onBind
 * then fills in the category name, the optional timer and icon, the background preview with its
 * one-entry cache, and a click that reports the category id.
 */
package app.gallery.cell

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.model.HomeUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import app.ui.base.AsyncInflater
import app.ui.base.BaseViewHolder
import com.garvolor.colorbynumber.oilpainting.R

internal class CategoryViewHolder(
    view: View,
    private val imageLoader: IImageLoader,
    private val onOpenOneCategory: (id: Long) -> Unit
) : BaseViewHolder<HomeUi.EventCategoryUi>(view),
    AsyncInflater.Callback<HomeUi.EventCategoryUi> {

    private val containerView: View = view
    val imageHolderBinder = AsyncInflater(this)
    /**
     * Drawable and URL of the last preview that finished loading. They are set together in
     * onLoaded and compared against imageBackgroundPath on the next bind.
     */
    private var backgroundDrawable: Drawable? = null
    private var backgroundDrawablePath: String? = null

    init {
        containerView.findViewById<ConstraintLayout>(ViewIds.container)
            .let {
                imageHolderBinder.inflateAsync(
                    it,
                    R.layout.holder_gallery_event_started
                )
            }
    }

    /**
     * Fills no views itself; every item and its payloads go through the AsyncInflater.
     */
    override fun bind(item: HomeUi.EventCategoryUi, payloads: List<Any>) {
        imageHolderBinder.bind(item, payloads)
    }

    /**
     * Views are looked up again on every call instead of being held in fields.
     */
    override fun onBind(item: HomeUi.EventCategoryUi, payloads: List<Any>) {
        val containerContent = containerView.findViewById<ConstraintLayout>(ViewIds.container)
        val backgroundImage = containerContent.findViewById<ImageView>(R.id.backgroundImage)

        containerView.findViewById<AppCompatTextView>(ViewIds.categoryEventText)
            .apply { text = item.categoryName }

        // A null expiredTime leaves whatever text the timer view already has.
        item.expiredTime?.let { expiredTime ->
            containerView.findViewById<AppCompatTextView>(ViewIds.categoryTimer)
                .apply { text = expiredTime }
        }

        item.iconPath?.let { iconPath ->
            containerView.findViewById<AppCompatImageView>(ViewIds.categoryIcon)
                .apply {
                    // Clears the view's background before loading the icon into it, with
                    // source-host enforcement requested.
                    background = null
                    imageLoader
                        .request()
                        .enforceSourceHost(true)
                        .load(iconPath)
                        .into(this)
                }
        }

        // The last preview that loads is cached and reused on later binds of this holder while
        // previewUrl stays the same. If nothing usable is cached and previewUrl is null, the background
        // is left unchanged.
        backgroundDrawable?.takeIf { backgroundDrawablePath == item.imageBackgroundPath }?.also {
            backgroundImage.setImageDrawable(it)
        } ?: item.imageBackgroundPath?.also { previewUrl ->
            imageLoader
                .request()
                .load(previewUrl)
                .onLoaded {
                    // On load, caches the drawable with its URL and shows containerContent. The ?.
                    // call skips that step when no such view exists.
                    backgroundDrawable = it
                    backgroundDrawablePath = previewUrl
                    containerView.findViewById<ConstraintLayout>(ViewIds.containerContent)
                        ?.visibility = View.VISIBLE
                }
                .into(backgroundImage)
        }

        // The listener is replaced on every bind, so a click reports the id of the latest bound
        // item.
        containerView.findViewById<ConstraintLayout>(ViewIds.mainContainer)
            .setOnClickListener {
                onOpenOneCategory.invoke(item.categoryId)
            }
    }

    /**
     * Nothing happens when the holder is added.
     */
    override fun onAdded() {
    }
}
