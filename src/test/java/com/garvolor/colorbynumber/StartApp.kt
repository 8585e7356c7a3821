package com.garvolor.colorbynumber

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.iab.gdpr_android.R
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Launcher (not part of the test suite: after `mvn -B test`, run it from the repo root with
 * `mvn -B -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`):
 * starts the app the way Android does, with the content server stand-in up first: the manifest's
 * Application, then the activity the MAIN/LAUNCHER intent resolves to; runs the main looper until
 * a fragment shows in R.id.container and the gallery shows a picture, and writes the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        ContentServer.start(0).use { server ->
            System.setProperty("vbplugin.host", server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
            launch.setClassName(info.packageName, info.name)
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(info.name) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

            // the first screen: a fragment in the container, within 10 s of looper time
            val deadline = System.currentTimeMillis() + 10_000
            while (firstScreen(activity) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
            // then the gallery's pictures: until a cell shows its preview, within 10 s more
            val shown = System.currentTimeMillis() + 10_000
            while (!showsAPicture(activity.window.decorView) && System.currentTimeMillis() < shown) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
            writePng(activity, File("target/start.png"))
            assertNotNull("no fragment in R.id.container", firstScreen(activity))
        }
    }

    private fun firstScreen(activity: Activity) =
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)

    private fun showsAPicture(view: View): Boolean = when (view) {
        is ImageView -> view.drawable is BitmapDrawable
        is ViewGroup -> (0 until view.childCount).any { showsAPicture(view.getChildAt(it)) }
        else -> false
    }

    private fun writePng(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: wrote " + file.absolutePath)
    }
}
