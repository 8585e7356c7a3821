package com.garvolor.colorbynumber.ui.shop

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.PriceState
import com.garvolor.colorbynumber.domain.interactor.ShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.oilpainting.databinding.ShopFragmentBinding

/** Which overlay the shop screen's current view shows. */
enum class ShopInnerState {
    Initial,
    ShowLoading,
    ShowError,
    ShowData,
}

/** What the shop screen's view shares with its cells: whether the screen is resumed. */
class ShopStateHolder {
    var isScreenResumed: Boolean = false
}

/** Tells the shown offers that a running offer timer moved, so they redraw their time left. */
class OffersHolder {
    private val listeners = mutableSetOf<() -> Unit>()

    fun update(newOffers: Unit) {
        listeners.toList().forEach { it() }
    }

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    fun removeListener(listener: () -> Unit) {
        listeners -= listener
    }
}

/**
 * The shop toolbar's views with the screen's lifecycle and shared state, handed to the list;
 * what the cells do with it no caller shows, so it only holds them.
 */
class ShopToolbarBinder(
    val binding: ShopFragmentBinding,
    val lifecycleOwner: LifecycleOwner,
    val stateHolder: ShopStateHolder,
)

/**
 * The shop's cells: each offer with its reward, its time left when it has a running timer, and its
 * price from the store (the configured price until the store returns the product). Tapping the
 * price buys the offer.
 */
class ShopAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val offersHolder: OffersHolder,
    private val stateHolder: ShopStateHolder,
    private val toolbarBinder: ShopToolbarBinder,
    private val onRetryClicked: () -> Unit,
    private val onInAppClicked: (ShopPurchase) -> Unit,
) : ListAdapter<ShopItem, ShopAdapter.Holder>(DIFF) {

    public override fun getItem(position: Int): ShopItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.holder_shop_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        offersHolder.addListener(holder.redraw)
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        offersHolder.removeListener(holder.redraw)
    }

    /** One offer's cell. */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.shopItemTitle)
        val timer: TextView = view.findViewById(R.id.shopItemTimer)
        val price: TextView = view.findViewById(R.id.shopItemPrice)
        val redraw: () -> Unit = { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { bind(getItem(it)) } }

        fun bind(item: ShopItem) {
            when (item) {
                is ShopItem.Purchase -> {
                    val offer = item.value
                    title.text = offer.reward.title(itemView.resources)
                    val label = (offer as? ShopPurchase.OneTimePurchase)?.label
                    timer.text = (label as? ShopItemLabel.Timed.Active)?.duration?.toString().orEmpty()
                    price.text = when (val priceState = offer.priceState) {
                        is PriceState.Priced -> priceState.product.price
                        else -> offer.price
                    }
                    price.setOnClickListener { onInAppClicked(offer) }
                }
                ShopItem.Placeholder -> {
                    title.text = ""
                    timer.text = ""
                    price.text = ""
                    price.setOnClickListener(null)
                }
            }
        }
    }

    private companion object {
        /** The reward in words: the no ads, buckets and hints it gives (those it has), or VIP. */
        fun ShopItemConfigReward.title(res: Resources): String = when (this) {
            is ShopItemConfigReward.Buckets -> res.getQuantityString(R.plurals.shop_item_buckets, value.value, value.value)
            is ShopItemConfigReward.Magnifiers -> res.getQuantityString(R.plurals.shop_item_hints, value.value, value.value)
            is ShopItemConfigReward.BucketsAndMagnifiers -> listOfNotNull(
                res.getString(R.string.shop_item_no_ads).takeIf { isNoAds },
                ShopItemConfigReward.Buckets(buckets).title(res).takeIf { buckets.value > 0 },
                ShopItemConfigReward.Magnifiers(magnifiers).title(res).takeIf { magnifiers.value > 0 },
            ).joinToString(", ")
            ShopItemConfigReward.Vip -> res.getString(R.string.shop_item_vip)
        }

        val DIFF = object : DiffUtil.ItemCallback<ShopItem>() {
            override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean =
                oldItem == newItem || (oldItem is ShopItem.Purchase && newItem is ShopItem.Purchase &&
                    oldItem.value.productId == newItem.value.productId)

            override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean = oldItem == newItem
        }
    }
}

/** Each offer takes one cell of the row. */
class ShopSpanSizeLookup(
    private val adapter: ShopAdapter,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

/** Reports the items in view to the screen whenever the list scrolls or is laid out anew. */
class ShopScrollListener(
    private val layoutManager: GridLayoutManager,
    private val adapter: ShopAdapter,
    private val fragment: ShopFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        fragment.actions.onItemsVisible((first..last).map { adapter.getItem(it) })
    }
}

/** Scrolls so that the target item ends in the middle of the list. */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 100f / displayMetrics.densityDpi
}

/**
 * Spacing around the cells of a grid as fractions of the list's width: between columns, between
 * rows, and at the outer edge.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacingHorizontal: Float,
    private val spacingVertical: Float,
    private val edge: Float,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val width = parent.width
        val column = position % spanCount
        val between = (spacingHorizontal * width).toInt()
        val outer = (edge * width).toInt()
        outRect.left = if (column == 0) outer else between / 2
        outRect.right = if (column == spanCount - 1) outer else between / 2
        outRect.top = if (position < spanCount) outer else (spacingVertical * width).toInt()
    }
}
