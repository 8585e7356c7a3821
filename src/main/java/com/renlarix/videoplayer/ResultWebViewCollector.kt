/*
 * Renders HTML from a flow into a web view, resolving relative URLs against the given base URL; a
 * null success value is only logged.
 */
package com.renlarix.videoplayer

import android.webkit.WebView
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.logError
import com.renlarix.sdk.rx.FlowCollector

class ResultWebViewCollector(
    private val webView: WebView,
    private val webviewBaseUrl: String
) : FlowCollector<String> {
    override fun emit(result: Either<Throwable, String>) {
        // Only successes are handled; any other result is dropped without logging.
        when (result) {
            is SuccessResult<*> -> {
                val html = result.value as String?
                if (html != null) {
                    // Content is always treated as UTF-8 HTML.
                    webView.loadDataWithBaseURL(
                        webviewBaseUrl,
                        html, "text/html", "UTF-8", null
                    )
                } else {
                    webView.logError("Can't render VideoPlayer, getSpecificAssetContentFlow returned null")
                }
            }
        }
    }
}
