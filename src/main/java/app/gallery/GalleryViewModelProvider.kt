/*
 * Builds the gallery tab's root screen, passing an optional category id read from the CATEGORY_ID
 * argument.
 */
package app.gallery

import app.screens.GalleryScreen
import app.ui.base.BaseTabFragment

class GalleryViewModelProvider : BaseTabFragment() {

	override fun createRootScreen(): GalleryScreen {
		val args = arguments
		var currentCategoryId: Long? = null
		if (args != null) {
			// -1 marks a missing category
			val longVal = args.getLong("CATEGORY_ID", -1L)
			// No arguments, no key, or a stored -1 all give null; a stored 42 gives
			// GalleryScreen(42).
			if (-1L != longVal) {
				currentCategoryId = longVal
			}
		}
		return GalleryScreen(currentCategoryId)
	}

	override fun onDestroyCleanup() {}
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
