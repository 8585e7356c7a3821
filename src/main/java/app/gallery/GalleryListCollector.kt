/*
 * Converts each emitted list of info blocks into InfoSystemUi items, adds a header drawable chosen
 * by block type, and publishes the list to the view model's calendarItems.
 */
package app.gallery

import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.coroutines.flow.collect

class GalleryListCollector(private val viewModel: GalleryViewModel) {
	suspend fun collectInfoBlocks() {
		// collect suspends until the infoBlocks flow completes or the calling coroutine is
		// cancelled.
		viewModel.interactor.infoBlocks.flow().collect { infoBlocks ->
			val newList = infoBlocks.map { block ->
				val header = when (block.type) {
					// This when is an expression with no else, so it must cover every
					// TypeOfInfoBlock value; a new type needs its own branch here.
					TypeOfInfoBlock.FACEBOOK -> R.drawable.is_facebook_top
					TypeOfInfoBlock.MESSENGER -> R.drawable.is_messenger_top
					// REWARD and PREMIUM share the same header drawable.
					TypeOfInfoBlock.REWARD -> R.drawable.is_prem_top
					TypeOfInfoBlock.NEWS -> R.drawable.is_news_top
					TypeOfInfoBlock.PREMIUM -> R.drawable.is_prem_top
					TypeOfInfoBlock.INSTAGRAM -> R.drawable.is_instagram_top
				}
				InfoSystemUi(
					block.id,
					block.link,
					block.text,
					block.buttonText,
					block.title,
					block.type,
					block.spot,
					block.image,
					header
				)
			}
			// Each emission replaces the whole list, so an empty block list clears it.
			viewModel.calendarItems.value = newList
		}
	}
}
