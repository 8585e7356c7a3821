/*
 * Shows a web page full screen, loading the URL passed in the "URL_KEY" extra into a WebView. The
 * WebView's client gets the progress bar, and the back arrow gets a click listener.
 */
package com.garvolor.vbplugin.data.ui.browser

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.WindowCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.common.mvvm.base.activity.BaseCommonActivity

class BrowserActivity : BaseCommonActivity() {
    companion object {
        const val DEFAULT_VALUE2 = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        setContentView(R.layout.activity_browser)

        val webView = findViewById<WebView>(R.id.webView)
        val progress = findViewById<ContentLoadingProgressBar>(R.id.progress)
        val backArrow = findViewById<View>(R.id.backArrow)

        webView.webViewClient = ProgressWebViewClient(progress)

        // This is set before anything loads, so the caller gets RESULT_OK unless something later
        // replaces it.
        setResult(Activity.RESULT_OK)
        backArrow.setOnClickListener(ActivityClickListener(this, 8))

        // With no extras or no URL_KEY string, nothing is loaded and the WebView stays blank.
        intent.extras?.run {
            getString("URL_KEY")?.let { url ->
                webView.loadUrl(url)
            }
        }
    }
}
