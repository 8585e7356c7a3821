/*
 * Deletes the image named by the screen arguments by starting a DeleteImageConfirmedJob with the
 * ImageActionsConsumer and the consumer's background dispatcher. The interactor is accepted but
 * not stored, and restore does nothing.
 */
package app.ui.deleteimage.provider

import android.support.v4.media.session.MediaSessionCompat
import app.imageactions.DeleteImageConfirmedJob
import app.imageactions.ImageActionsConsumer
import app.ui.base.InitOnceViewModel
import q.a.c1
import kotlinx.coroutines.CoroutineScope

class DeleteImageViewModel(
    interactor: DeleteImageInteractor,
    private val args: DeleteImageArguments,
    private val imageActionsConsumer: ImageActionsConsumer
) : InitOnceViewModel(), DeleteImageContract {

    /**
     * Satisfies ScopeProvider; deleteImage does not launch on this scope.
     */
    override val scope: d0 = MediaSessionCompat.c0(this)

    override fun deleteImage() {
        val consumer = imageActionsConsumer
        // The id is read at call time, so each call deletes whatever image the arguments name at
        // that moment.
        val imageId = args.imageId()
        // Global scope: the job is not tied to this view model's lifecycle
        k.a.a.a.y0.m.o1.c.z0(c1.a, consumer.dispatchers.background(), null, DeleteImageConfirmedJob(consumer, imageId, null), 2, null)
    }

    override fun performRestore(inflated: Boolean) {

    }
}
