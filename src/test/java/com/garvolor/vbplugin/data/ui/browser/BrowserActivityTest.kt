package com.garvolor.vbplugin.data.ui.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.garvolor.colorbynumber.oilpainting.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The plugin's browser, started by its intent with an address under "URL_KEY", loads that address,
 * shows its progress while the page loads and hides it when done, and its back arrow closes it
 * with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    @Test
    fun loadsTheGivenAddressAndTheBackArrowClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://example.com/terms"
        val intent = Intent(app, BrowserActivity::class.java).putExtra("URL_KEY", url)
        // declared in the manifest, so the app's intent reaches it
        assertNotNull(app.packageManager.resolveActivity(intent, 0))

        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)

        val progress = activity.findViewById<View>(R.id.progress)
        web.webViewClient.onPageStarted(webView, url, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, progress.visibility)
        web.webViewClient.onPageFinished(webView, url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, progress.visibility)

        activity.findViewById<View>(R.id.backArrow).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
