/*
 * Exports images to the gallery and opens the system share chooser for a completed image. Sharing
 * looks up the image's completed file and exposes it through a FileProvider URI. Except on Huawei,
 * it also attaches a broadcast PendingIntent so ShareReceiver learns the chosen target.
 */
package com.garvolor.colorbynumber.data.sharing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.model.ImageId
import java.io.File
import java.util.Locale
import javax.inject.Inject

class ShareManager @Inject constructor(
    private val context: Context,
    private val imageInteractor: ImageInteractor
) {

    /**
     * Create an intent for sharing the given image path to all apps.
     */
    private fun createShareIntent(imagePath: String): Intent {

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"

            // The authority must match the provider declared as packageName plus .share_provider,
            // and getUriForFile throws if the file lies outside that provider's configured paths.
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.packageName + ".share_provider", File(imagePath))
            )

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        return shareIntent
    }

    /**
     * Save the given image to the gallery.
     */
    suspend fun exportImageToGallery(imageId: ImageId): Boolean =
        imageInteractor.exportImageToGallery(imageId)

    /**
     * Share the image with the game end share text using eligible apps.
     */
    suspend fun shareWithAllApps(imageId: Long, gameEndShareText: String) {
        // If the image or any part of its completed path is null, the function returns without
        // sharing.
        imageInteractor.getImage(ImageId(imageId))?.completedPath?.filePath?.stringPath?.let { path ->

            val cast = PendingIntent.getBroadcast(
                context, 0,
                Intent(context, ShareReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Huawei devices get a chooser without the ShareReceiver callback
            val sendIntent = if (Build.MANUFACTURER.lowercase(Locale.getDefault()) != "huawei") {
                // The intentSender fires ShareReceiver when the user picks a target, and request
                // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares.
                Intent.createChooser(
                    createShareIntent(path),
                    gameEndShareText,
                    cast.intentSender
                )
            } else {
                Intent.createChooser(
                    createShareIntent(path),
                    gameEndShareText
                )
            }

            // Assigning flags replaces the chooser's own flags, and NEW_TASK lets startActivity
            // run from a non-Activity context.
            sendIntent.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            context.startActivity(sendIntent)
        }
    }
}
