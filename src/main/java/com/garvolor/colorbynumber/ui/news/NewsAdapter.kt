/*
 * Binds NewsModelUI cards to holder_news views through a ListAdapter, which diffs each submitted
 * list so only changed cards rebind. Each holder looks up its child views once, and on bind sets
 * them all from the item. The picture loads through the image loader, and a button tap passes the
 * whole item to onNewsClicked.
 */
package com.garvolor.colorbynumber.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

/**
 * The news list's cards: indicator, title, text, picture and the button that opens the news.
 */
class NewsAdapter(
    private val imageLoader: IImageLoader,
    private val onNewsClicked: (NewsModelUI) -> Unit,
) : ListAdapter<NewsModelUI, NewsAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_news, parent, false))

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * One news card. Every view is set on each bind, because a recycled holder keeps whatever the
     * last item left.
     */
    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val indicator = view.findViewById<View>(R.id.indicator)
        private val title = view.findViewById<TextView>(R.id.title)
        private val description = view.findViewById<TextView>(R.id.description)
        private val button = view.findViewById<TextView>(R.id.buttonGet)
        private val image = view.findViewById<ImageView>(R.id.image)

        fun bind(item: NewsModelUI) {
            indicator.visibility = if (item.showIndicator) View.VISIBLE else View.GONE
            title.text = item.title
            description.text = item.text
            button.text = item.buttonText
            // With a URL, the request carries the empty picture as its placeholder; without one,
            // that drawable is set directly, so a recycled card never shows another card's
            // picture.
            if (item.image != null) {
                imageLoader.request().placeholder(R.drawable.gs_pic_empty).load(item.image).into(image)
            } else {
                image.setImageResource(R.drawable.gs_pic_empty)
            }
            // The listener captures this bind's item, so each rebind replaces it and a tap reports
            // the card now shown.
            button.setOnClickListener { onNewsClicked(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsModelUI>() {
            // Cards match by id and compare contents by data-class equality, so a card whose id
            // stays but whose title or indicator changed is rebound in place.
            override fun areItemsTheSame(oldItem: NewsModelUI, newItem: NewsModelUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NewsModelUI, newItem: NewsModelUI) = oldItem == newItem
        }
    }
}
