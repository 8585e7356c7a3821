/*
 * Feeds the gallery list from HomeUi items. Each item maps to a numeric view type, the type picks
 * a holder and layout, and binding casts the item back to its subtype. All binding runs in the
 * payload-aware onBindViewHolder. The header holder owns a nested horizontal slider: its adapter,
 * layout manager and shown-callback are set once, while its list and auto-scroll state are
 * refreshed on each bind. The image loader and the click and visibility callbacks are handed to
 * holders when they are created.
 */
package app.ui.gallery.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflate
import app.gallery.cell.BaseItemViewHolder
import app.gallery.cell.CategoryViewHolder
import app.gallery.cell.ContainerViewHolder
import app.gallery.cell.GalleryItemViewHolder
import app.gallery.cell.ImageItemViewHolder
import app.gallery.cell.ItemInfoClickCallback
import app.event.timing.EventTimeCalculator.EventType
import app.home.model.HomeUi
import app.home.model.ItemType
import app.home.model.ItemUi.InfoSystemUi
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.ui.slider.SliderRecyclerView

class GalleryAdapter constructor(
    val imageLoader: IImageLoader,
    val onCalendarItemClick: (ClickedImageItem) -> Unit,
    val onHeaderItemClick: (InfoSystemUi) -> Unit,
    val onHeaderItemShown: (InfoSystemUi) -> Unit,
    val onOpenOneCategory: (Long) -> Unit,
    val imageActionsListener: ImageItemListener,
) : ListAdapter<HomeUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Event categories split by state: a not-started event gets type 3, while started and no-event
     * share type 2. The when has no else, so a new HomeUi subtype or EventType constant must be
     * handled here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HomeUi.HeaderUi -> 0
            is HomeUi.CategoriesTabsUi -> 1
            is HomeUi.EventCategoryUi -> when (item.eventCategoryType) {
                EventType.NOT_STARTED_EVENT -> 3
                EventType.STARTED_EVENT, EventType.NO_EVENT -> 2
            }
            is HomeUi.ImageUi -> {
                4
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind, with an empty payloads list on a full bind,
     * so it carries all binding logic. Each cast to a HomeUi subtype relies on the view type
     * chosen for that position, and a mismatch throws ClassCastException. The first matching
     * branch wins, so the header holder is tested before the generic one.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is GalleryItemViewHolder -> {
                val item = getItem(position) as HomeUi.HeaderUi
                val headerView = holder.containerView.findViewById<SliderRecyclerView>(ViewIds.headerView)
                // The nested adapter, layout manager and shown-callback are attached only on the
                // first bind. Later binds of a reused holder keep them and only push new data.
                if (headerView.adapter == null) {
                    headerView.adapter = holder.adapter
                    headerView.layoutManager = LinearLayoutManager(
                        headerView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    headerView.setHasFixedSize(true)
                    headerView.setOnHeaderShown(ItemInfoClickCallback(holder))
                }
                holder.adapter.submitList(item.items)
                headerView.autoScrollInterval = item.headerUpdateInterval
                // With auto-scroll off, the slider returns to its shown position instead of
                // starting the timer.
                if (item.enabledAutoScroll) {
                    headerView.isAutoScrollEnabled = true
                    headerView.startAutoScroll()
                } else {
                    headerView.isAutoScrollEnabled = false
                    headerView.scrollToShownPosition()
                }
            }
            is BaseItemViewHolder -> {}
            is CategoryViewHolder -> {
                val item = getItem(position) as HomeUi.EventCategoryUi
                holder.imageHolderBinder.bind(item, payloads)
            }
            is ContainerViewHolder -> {
                val item = getItem(position) as HomeUi.EventCategoryUi
                // A null expiredTime leaves the timer text as it already was.
                item.expiredTime?.let { time ->
                    val expiredTimeText = holder.containerView.findViewById<AppCompatTextView>(ViewIds.tvCategoryTimer)
                    expiredTimeText.text = time
                }
            }
            is ImageItemViewHolder -> {
                val item = getItem(position) as HomeUi.ImageUi
                holder.imageBinder.bind(item.imageItem, payloads)
            }
        }
    }

    /**
     * Left empty because the payload overload handles every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is matched against ItemType.value, and a number with no matching constant
        // throws NotImplementedError.
        return when (ItemType.values().firstOrNull { it.value == viewType } ?: throw NotImplementedError()) {
            ItemType.TOOLBAR -> BaseItemViewHolder(parent.inflate(R.layout.holder_gallery_tab))
            ItemType.EVENT_IS_COMING_CATEGORY -> ContainerViewHolder(parent.inflate(R.layout.holder_gallery_event_is_coming))
            ItemType.EVENT_STARTED_CATEGORY -> CategoryViewHolder(
                view = parent.inflate(R.layout.holder_gallery_event_container),
                imageLoader = imageLoader,
                onOpenOneCategory = onOpenOneCategory
            )
            ItemType.HEADER -> GalleryItemViewHolder(
                parent.inflate(R.layout.holder_gallery_header),
                imageLoader,
                onCalendarItemClick,
                onHeaderItemClick,
                onHeaderItemShown,
            )
            ItemType.IMAGE -> ImageItemViewHolder(
                view = parent.inflate(R.layout.holder_image_square),
                imageLoader = imageLoader,
                imageActionsListener = imageActionsListener,
            )
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeUi> = object : DiffUtil.ItemCallback<HomeUi>() {
            // Header and tabs rows match any row of the same subtype. Images match on both id and
            // categoryId, and event categories on categoryId. For example, an image with id 5 that
            // moves from category 1 to 2 counts as a different item, so its row is removed and
            // inserted rather than rebound.
            override fun areItemsTheSame(oldItemUi: HomeUi, newItemUi: HomeUi): Boolean {
                return when (oldItemUi) {
                    is HomeUi.HeaderUi -> newItemUi is HomeUi.HeaderUi
                    is HomeUi.CategoriesTabsUi -> newItemUi is HomeUi.CategoriesTabsUi
                    is HomeUi.ImageUi -> {
                        newItemUi is HomeUi.ImageUi &&
                            oldItemUi.imageItem.id == newItemUi.imageItem.id &&
                            oldItemUi.imageItem.categoryId == newItemUi.imageItem.categoryId
                    }
                    is HomeUi.EventCategoryUi -> {
                        newItemUi is HomeUi.EventCategoryUi && oldItemUi.categoryId == newItemUi.categoryId
                    }
                }
            }

            override fun areContentsTheSame(oldItemUi: HomeUi, newItemUi: HomeUi): Boolean {
                return when (oldItemUi) {
                    is HomeUi.HeaderUi -> {
                        newItemUi is HomeUi.HeaderUi && oldItemUi == newItemUi
                    }
                    is HomeUi.CategoriesTabsUi -> {
                        // This is only reached after areItemsTheSame has confirmed that both are
                        // tabs rows, so the tabs row is never rebound for a content change.
                        true
                    }
                    is HomeUi.ImageUi -> {
                        newItemUi is HomeUi.ImageUi && oldItemUi == newItemUi
                    }
                    is HomeUi.EventCategoryUi -> {
                        newItemUi is HomeUi.EventCategoryUi && oldItemUi == newItemUi
                    }
                }
            }

            // Called when items match but their contents differ. The payload is the Boolean
            // equality of the two items, and it reaches the image and category binders inside
            // payloads. Tabs rows fall through to the default payload.
            override fun getChangePayload(oldItem: HomeUi, newItem: HomeUi): Any? {
                return when (oldItem) {
                    is HomeUi.HeaderUi,
                    is HomeUi.ImageUi -> {
                        oldItem == newItem
                    }
                    is HomeUi.EventCategoryUi -> {
                        oldItem == newItem
                    }
                    else -> super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}
