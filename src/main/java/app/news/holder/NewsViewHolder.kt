/*
 * Binds one NewsModelUi to a news row. It toggles the indicator, sets the title, body and button
 * text, and chooses the picture. The picture comes from the image string when one is present,
 * otherwise from a drawable picked by LinkType. The button click reports the bound item through
 * the callback. Views are looked up by ViewIds on every bind, and the payloads argument is not
 * read, so each bind is a full rebind.
 */
package app.news.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ads.interstitial.adapters.hide
import ads.interstitial.adapters.show
import app.image.ImageLoader2
import app.infosystem.config.LinkType
import app.init.ViewIds
import app.news.model.NewsModelUi
import app.screens.debounce
import app.ui.base.BaseViewHolder
import com.garvolor.colorbynumber.oilpainting.R

class NewsViewHolder(
    private val view: View,
    private val imageLoader: ImageLoader2,
    private val onNewsClicked: (NewsModelUi) -> Unit
) : BaseViewHolder<NewsModelUi>(view) {
    override val containerView: View = view

    override fun bind(currentItem: NewsModelUi, payloads: List<Any>) {
        // Indicator visibility follows showIndicator on every bind, so a recycled row never keeps
        // the previous item's state.
        if (currentItem.showIndicator) containerView.findViewById<ImageView>(ViewIds.indicator)
            .show()
        else containerView.findViewById<ImageView>(ViewIds.indicator).hide()
        containerView.findViewById<TextView>(ViewIds.title).text = currentItem.title
        // requestLayout is posted to the next loop pass so the TextView is measured again once the
        // new text is in place. The description gets the same treatment below.
        containerView.findViewById<TextView>(ViewIds.title).post {
            containerView.findViewById<TextView>(ViewIds.title).requestLayout()
        }
        containerView.findViewById<TextView>(ViewIds.description).text = currentItem.text
        containerView.findViewById<TextView>(ViewIds.description).post {
            containerView.findViewById<TextView>(ViewIds.description).requestLayout()
        }
        containerView.findViewById<TextView>(ViewIds.buttonGet).text = currentItem.buttonText

        // A non-null image string is loaded over the gs_pic_empty placeholder. A null image
        // instead shows a static drawable for the item's type.
        if (currentItem.image != null) imageLoader.with(true).placeholder(R.drawable.gs_pic_empty)
            .load(currentItem.image).into(containerView.findViewById<ImageView>(ViewIds.image))
        else containerView.findViewById<ImageView>(ViewIds.image).setImageResource(
            when (currentItem.type) {
                LinkType.INSTAGRAM -> R.drawable.is_instagram_square
                LinkType.MESSENGER -> R.drawable.is_messenger_square
                LinkType.FACEBOOK -> R.drawable.is_facebook_square
                LinkType.GALLERY -> R.drawable.gs_pic_empty
                LinkType.APP_NEWS -> R.drawable.is_news_square
                LinkType.PREM -> R.drawable.is_prem_square
            }
        )
        // The listener is replaced on every bind and captures currentItem, so a tap reports the
        // item from the most recent bind. It goes through debounce rather than being called
        // directly.
        containerView.findViewById<TextView>(ViewIds.buttonGet).setOnClickListener {
            debounce {
                onNewsClicked.invoke(currentItem)
            }
        }
    }
}
