/*
 * View model for restarting an image. It exposes a scope built once at construction.
 * sendClickedImage reads the item from ClickedImageProvider and runs a RestartImageConfirmedJob
 * with it and the consumer.
 */
package app.di.restartimage

import android.support.v4.media.session.MediaSessionCompat
import app.imageactions.ImageActionsConsumer
import app.imageactions.RestartImageConfirmedJob
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**************************
 * VIEW MODEL
 **************************/

class RestartImageViewModel(
    private val imageActionsConsumer: ImageActionsConsumer,
    interactor: RestartImageInteractor,
    private val arguments: ClickedImageProvider
) : InitOnceViewModel(), RestartImageContract {

    override val scope = MediaSessionCompat.c0(this)

    override fun performRestore(restored: Boolean) {
    }

    override fun sendClickedImage() {
        // The item is read here, before launching, so the job gets the value held at call time.
        val clickedImageItem = arguments.clickedImageItem
        // GlobalScope ties the job to no lifecycle, so clearing this view model does not cancel
        // it; it runs on the context from createMaybe().
        GlobalScope.launch(
            imageActionsConsumer.dispatchers.createMaybe(),
            block = RestartImageConfirmedJob(imageActionsConsumer, clickedImageItem)
        )
    }
}
