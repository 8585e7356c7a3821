/*
 * Shares a stored image's link through the Facebook share dialog, after looking the image up by
 * its id.
 */
package app.facebook

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.image.interactor.ImageInteractor
import app.info.model.AnalyticsTracker
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class FacebookManager(
    val activity: AppCompatActivity,
    val imageInteractor: ImageInteractor,
    val analytics: AnalyticsTracker
) {

    suspend fun share(imageId: Long) {
        // The impression is tracked before the lookup, so it is recorded even when the image or
        // its link is missing and no dialog appears.
        analytics.trackAdImpression()
        val savedImage = imageInteractor.getImage(imageId = imageId)

        savedImage?.shareLink?.let {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(it))
                .build()

            ShareDialog(activity).show(
                linkContent,
                ShareDialog.Mode.AUTOMATIC
            )
        }

    }

}
