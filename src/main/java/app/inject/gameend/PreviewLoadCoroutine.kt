/*
 * Loads the saved image path for the finished picture and publishes it. It leaves the screen if
 * there is none.
 */
package app.inject.gameend

import app.logging.Logger as Logger2
import app.util.Utils2

internal suspend fun GameEndFragmentViewModel.loadPreview() {
    val preview = interactor.getPreviewData(args.timestamp)
    if (preview.savedPath != null) {
        previewLiveData.value = GameEndUi.CompletedData(preview.savedPath)
    } else {
        // With no saved path there is nothing to show, so the error is logged and the router goes
        // back.
        Utils2.reportError("No preview data", Logger2)
        router.back()
    }
}
