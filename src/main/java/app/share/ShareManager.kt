/*
 * Shares a finished picture by looking up the image's completed file path, wrapping it in a
 * content URI from the app's FileProvider and launching a system chooser. On API 22 and later,
 * unless the manufacturer is huawei, the chooser also notifies ShareReceiver through a broadcast
 * PendingIntent. The chooser is started in a new, cleared task.
 */
package app.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import app.image.interactor.ImageInteractor
import com.garvolor.colorbynumber.data.sharing.ShareReceiver
import com.garvolor.colorbynumber.oilpainting.R
import java.io.File
import java.util.Locale

class ShareManager(
    private val context: Context,
    private val imageInteractor: ImageInteractor
) {
    private fun createShareIntent(path: String): Intent {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "image/*"
        // getUriForFile throws IllegalArgumentException if no provider has this authority or the
        // file lies outside its configured paths.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".share_provider",
            File(path)
        )
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK lets the share intent start from a non-Activity context.
        sharingIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        return sharingIntent
    }

    suspend fun shareWithAllApps(id: Long) {
        // Returns silently when the image is missing or has no completed path.
        val path = imageInteractor.getImage(id)?.completedPath ?: return

        val intent = Intent(context, ShareReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse and update one
        // PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val chooser: Intent
        // The IntentSender overload of createChooser exists only from LOLLIPOP_MR1 (API 22), so
        // older versions use the plain chooser.
        chooser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val manufacturer: String = Build.MANUFACTURER
            // On Huawei devices the chooser is created without the result callback
            if (manufacturer.toLowerCase(Locale.getDefault()) != "huawei") {
                Intent.createChooser(
                    createShareIntent(path),
                    context.getString(R.string.game_end_share_text),
                    pendingIntent.intentSender
                )
            } else {
                Intent.createChooser(
                    createShareIntent(path),
                    context.getString(R.string.game_end_share_text)
                )
            }
        } else {
            Intent.createChooser(
                createShareIntent(path),
                context.getString(R.string.game_end_share_text)
            )
        }
        // Replaces the chooser's flags; NEW_TASK is required when context is not an Activity.
        chooser.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(chooser)
    }
}
