/*
 * Shows news items in a RecyclerView list, with one NewsViewHolder for each row. Each submitted
 * list is compared against the previous one by DIFF_CALLBACK. When an item keeps the same id but
 * its content changes, DiffUtil sends a payload, and the row is re-bound in place. All binding
 * work goes through the payload overload, which hands the item to NewsViewHolder.bind.
 */
package app.news.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflate
import app.image.ImageLoader2
import app.news.model.NewsModelUi
import com.garvolor.colorbynumber.oilpainting.R

class NewsAdapter(
    private val imageLoader: ImageLoader2,
    private val onNewsClicked: (NewsModelUi) -> Unit
) : ListAdapter<NewsModelUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Left empty on purpose. RecyclerView binds through the three-argument overload below, and the
     * super call made there lands here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        (holder as NewsViewHolder).bind(getItem(position), payloads)
    }

    /**
     * There is a single view type, so every row inflates holder_news and shares the loader and
     * click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewsViewHolder(
            parent.inflate(R.layout.holder_news),
            imageLoader,
            onNewsClicked
        )
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<NewsModelUi> =
            object : DiffUtil.ItemCallback<NewsModelUi>() {
                override fun areItemsTheSame(oldItem: NewsModelUi, newItem: NewsModelUi): Boolean {
                    // Rows are matched by id alone. Two items with the same id count as one row,
                    // even if every other field differs.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: NewsModelUi, newItem: NewsModelUi): Boolean {
                    // This is data-class equality, so a change to any field, including
                    // showIndicator, marks the row as changed.
                    return oldItem == newItem
                }

                override fun getChangePayload(oldItem: NewsModelUi, newItem: NewsModelUi): Any? {
                    // DiffUtil calls this only for same-id items whose contents differ, so the
                    // payload here is always true. Because it is non-null, the existing holder is
                    // re-bound instead of being swapped in a change animation.
                    return oldItem != newItem
                }
            }
    }
}
