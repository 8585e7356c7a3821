/*
 * Fills one gallery cell from an ImageItem. bind hands the item and payloads to an AsyncInflater
 * built with this holder as its callback, and the holder implements onBind and onAdded for it.
 * Each onBind sets the click listeners, loads the preview and event icon through the image loader,
 * and sets the badge views. Views are found by id under the container and kept in a cache that is
 * created on first use, so later binds reuse the same references. An empty payload list marks a
 * first bind: the action controls fade out and the preview gets a placeholder and a fade-in, while
 * any other bind hides the controls at once.
 */
package app.gallery.cell

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.setVisible
import app.model.ImageSource
import app.store.AccessType
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import app.ui.base.AsyncInflater
import app.ui.base.Bindable
import app.ui.gallery.adapter.ImageItemListener
import app.ui.gone
import app.ui.show
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class ImageItemViewHolder2(
    private val container: ViewGroup,
    private val imageLoader: IImageLoader,
    val listener: ImageItemListener? = null,
    val onItemClick: ((ClickedImageItem) -> Unit)? = null
) : AsyncInflater.Callback<ImageItem>, Bindable<ImageItem> {

    val rootView: View = container
    /**
     * Maps a view id to the view found for it, and is created on the first findView call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val binder = AsyncInflater(this)

    override fun onBind(item: ImageItem, payloads: List<Any>) {
        // For example, a full rebind with no payloads gives true, and a bind with one change
        // payload gives false.
        val firstBind = payloads.isEmpty()
        // A null showModeIcon counts as false here, like an explicit false.
        updateButtons(firstBind, item.showModeIcon == true)

        // The long-click listener is attached only when a listener exists.
        if (listener != null) {
            findView<AppCompatImageView>(ViewIds.cellView).setOnLongClickListener(
                CellLongClickListener(this, item)
            )
        }

        findView<AppCompatImageView>(ViewIds.cellView).setOnClickListener(
            CellClickListener(this, item)
        )
        findView<ImageButton>(ViewIds.closeButton).setOnClickListener(
            CellSelectListener(this, item)
        )
        findView<ImageButton>(ViewIds.deleteButton).setOnClickListener(
            CellDeleteListener(this, item)
        )
        findView<ImageButton>(ViewIds.restartButton).setOnClickListener(
            RestartClickListener(this, item)
        )

        // A local preview is used first, and the request goes online only when it is missing. For
        // example, a null localPreviewPath gives request(true) with previewUrl as the source.
        val localPath = item.localPreviewPath
        val shouldLoadOnline = localPath == null
        val source = localPath ?: item.previewUrl
        imageLoader.request(shouldLoadOnline)
            .load(source)
            .apply {
                if (firstBind) {
                    placeholder(R.drawable.gs_pic_empty)
                    fadeIn(true)
                } else {
                    skipFade(false)
                }
            }
            .apply {
                // Only loads from a local path call disableCache, and online loads keep the
                // loader's default caching.
                if (!shouldLoadOnline) disableCache()
            }
            .into(findView<AppCompatImageView>(ViewIds.cellView))

        // The event icon is always requested with request(false). The else branch is needed
        // because these views serve one item after another, so an icon from an earlier item would
        // otherwise stay visible.
        if (item.eventIconPath != null) {
            findView<ImageView>(ViewIds.eventIcon).visibility = View.VISIBLE

            imageLoader
                .request(false)
                .load(item.eventIconPath)
                .apply {
                    if (firstBind) {
                        fadeIn(true)
                    } else {
                        skipFade(false)
                    }
                }
                .into(findView<ImageView>(ViewIds.eventIcon))
        } else {
            findView<ImageView>(ViewIds.eventIcon).visibility = View.GONE
        }

        findView<ImageView>(ViewIds.ivNewLabel)
            .setVisible(item.isNewImage)

        // This sets the visibility that updateButtons gave additionalImage earlier in the same
        // bind. With showModeIcon true, only PREMIUM and REWARDED show a badge, at full alpha, and
        // FREE or any other value hides it, as do false and null.
        when (item.showModeIcon) {
            true -> when (item.imageMode) {
                AccessType.FREE -> findView<AppCompatImageView>(
                    ViewIds.additionalImage
                ).visibility = View.GONE
                AccessType.PREMIUM -> findView<AppCompatImageView>(
                    ViewIds.additionalImage
                ).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(R.drawable.gs_badge_prem)
                AccessType.REWARDED -> findView<AppCompatImageView>(
                    ViewIds.additionalImage
                ).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(R.drawable.gs_badge_rewarded)
                else -> findView<AppCompatImageView>(ViewIds.additionalImage).visibility = View.GONE
            }
            false -> findView<AppCompatImageView>(ViewIds.additionalImage).visibility = View.GONE
            null -> findView<AppCompatImageView>(ViewIds.additionalImage).visibility = View.GONE
        }

        // Each known source shows its own badge at full alpha, and a null source hides the badge
        // view.
        when (item.imageSource) {
            ImageSource.FACEBOOK -> {
                findView<AppCompatImageView>(ViewIds.sourceImage).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(
                    R.drawable.gs_badge_facebook
                )
            }
            ImageSource.INSTAGRAM -> {
                findView<AppCompatImageView>(ViewIds.sourceImage).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(
                    R.drawable.gs_badge_instagram
                )
            }
            ImageSource.FACEBOOK_MESSENGER -> {
                findView<AppCompatImageView>(ViewIds.sourceImage).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(
                    R.drawable.gs_badge_messenger
                )
            }
            ImageSource.GIFT -> {
                findView<AppCompatImageView>(ViewIds.sourceImage).apply { alpha = 1f; visibility = View.VISIBLE }.setImageResource(
                    R.drawable.gs_badge_gift
                )
            }
            null -> findView<AppCompatImageView>(ViewIds.sourceImage).gone()
        }

        // When badge text is present and the item is completed, the badge shows the done image and
        // the text is hidden. When it is not completed, the badge shows the date image with the
        // text. When there is no text, the badge and its text are both hidden.
        item.topLeftBadgeText?.let {
            findView<ImageView>(ViewIds.topLeftBadge).setVisible(true)

            if (item.isCompleted == true) {
                findView<AppCompatTextView>(ViewIds.topLeftBadgeText).setVisible(false)
                findView<ImageView>(ViewIds.topLeftBadge).setImageResource(R.drawable.ca_date_done)
            } else {
                findView<ImageView>(ViewIds.topLeftBadge).setImageResource(R.drawable.ca_date)
                findView<TextView>(ViewIds.topLeftBadgeText).setText(it)
                findView<AppCompatTextView>(ViewIds.topLeftBadgeText).setVisible(true)
            }
        } ?: run {
            findView<ImageView>(ViewIds.topLeftBadge).setVisible(false)
            findView<AppCompatTextView>(ViewIds.topLeftBadgeText).setVisible(false)
        }
    }

    override fun onAdded() {
        // Nothing to do once the layout has been added.
    }

    // Looks a view up under the root view, caching the result per id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findView(id: Int): T {
        // The cache is created on the first lookup and then reused.
        val cache = viewCache ?: hashMapOf<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A cached null counts as a miss, so an id that was not found is searched for again on
        // every call.
        if (view == null) {
            val root = rootView ?: return null as T
            view = root.findViewById<View>(id)
            cache[id] = view
        }
        // The cast to T is unchecked because of erasure, so asking for the wrong type fails where
        // the caller uses the view, not here.
        return view as T
    }

    /**
     * Makes the view visible and animates it from 0 up to targetAlpha over 300 ms.
     * setListener(null) removes a listener left on the view's shared animator, such as the one
     * fadeView sets, so it does not run when this animation ends.
     */
    fun View.animateAlpha(
        targetAlpha: Float
    ) {
        setVisible(true)
        alpha = 0f
        animate().alpha(targetAlpha)
            .setDuration(300)
            .setListener(null)
    }

    /**
     * Starts inflating category_image_preview into the container through the binder, and
     * ImageItemDelegate calls this once when it is built.
     */
    fun inflateLayout() {
        binder.inflateAsync(
            container,
            R.layout.category_image_preview
        )
    }

    /**
     * Binding goes through the binder, not straight to onBind, with the same item and payloads.
     */
    override fun bind(item: ImageItem, payloads: List<Any>) {
        binder.bind(item, payloads)
    }

    /**
     * When animated is true, the substrate, the close, restart and delete buttons and their two
     * labels fade to alpha 0 over 300 ms with HideViewOnAnimationEnd attached. When it is false,
     * they are hidden at once.
     */
    fun updateButtons(
        animated: Boolean,
        showModeIcon: Boolean
    ) {
        when (animated) {
            true -> {
                findView<View>(ViewIds.cellViewSubstrate).fadeView()
                findView<ImageButton>(ViewIds.closeButton).fadeView()
                findView<ImageButton>(ViewIds.restartButton).fadeView()
                findView<ImageButton>(ViewIds.deleteButton).fadeView()
                findView<TextView>(ViewIds.restartText).fadeView()
                findView<TextView>(ViewIds.deleteText).fadeView()
            }
            false -> {
                findView<View>(ViewIds.cellViewSubstrate).gone()
                findView<ImageButton>(ViewIds.closeButton).gone()
                findView<ImageButton>(ViewIds.restartButton).gone()
                findView<ImageButton>(ViewIds.deleteButton).gone()
                findView<TextView>(ViewIds.restartText).gone()
                findView<TextView>(ViewIds.deleteText).gone()
            }
        }

        // This visibility is provisional, and onBind sets it again by access type right after.
        if (showModeIcon) {
            findView<AppCompatImageView>(ViewIds.additionalImage).show()
        } else {
            findView<AppCompatImageView>(ViewIds.additionalImage).gone()
        }

        // The event icon is shown here at full alpha, and onBind hides it again when the item has
        // no eventIconPath.
        findView<ImageView?>(ViewIds.eventIcon)?.setVisibility(View.VISIBLE)
        findView<ImageView?>(ViewIds.eventIcon)?.setAlpha(1f)
    }

    /**
     * toAlpha defaults to 0, a fade-out. apply returns the view itself, so calls can be chained.
     */
    fun View.fadeView(toAlpha: Float = 0f) = apply {
        animate().alpha(toAlpha)
            .setDuration(300)
            .setListener(HideViewOnAnimationEnd(this))
    }
}
