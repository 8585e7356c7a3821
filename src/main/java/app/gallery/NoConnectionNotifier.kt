/*
 * Sends NoConnectionScreen to the view model's local router through its c method.
 */
package app.gallery

import app.screens.NoConnectionScreen

class NoConnectionNotifier(private val viewModel: GalleryViewModel) {
	fun notifyNoConnection() {
		viewModel.localRouter.c(NoConnectionScreen)
	}
}
