package com.garvolor.vbplugin.data.ui.browser

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar

/**
 * The browser's web view client: shows [progress] while a page loads and hides it when the page
 * has finished.
 */
class ProgressWebViewClient(
    private val progress: ContentLoadingProgressBar,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progress.show()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.hide()
    }
}
