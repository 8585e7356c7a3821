/*
 * Shares an image's link through the Facebook share dialog, getting the link from ImageInteractor
 * and showing the dialog on the current main activity.
 */
package com.garvolor.colorbynumber.data.facebook

import android.net.Uri

import com.facebook.share.model.ShareLinkContent
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.model.ImageId

import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.lifecycle.getMainActivityInstance

import javax.inject.Inject

import com.facebook.share.widget.ShareDialog
import com.facebook.share.widget.ShareDialog.Mode

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor

class FacebookManager @Inject constructor(
    private val activityTracker: IActivityLifecycleService,
    private val imageInteractor: ImageInteractor,
    private val analyticsInteractor: IAnalyticsInteractor
) {

    /**
     * The share-initiated event is sent first, so it is recorded even when the method returns
     * early because the image, its shareLink or the main activity is missing. The caller gets no
     * signal in those cases.
     */
    suspend fun share(imageId: Long) {
        analyticsInteractor.submitShareInitiated(ImageId(imageId))
        val link = imageInteractor.getImage(ImageId(imageId))?.shareLink ?: return

        with(ShareDialog(getMainActivityInstance(activityTracker) ?: return)) {
            // Mode.AUTOMATIC leaves the choice of dialog style to the Facebook SDK.
            show(
                ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build(),
                Mode.AUTOMATIC
            )
        }
    }
}
