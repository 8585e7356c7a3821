package com.renlarix.videoplayer

import android.net.Uri
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy
import com.renlarix.sdk.logging.HttpRequestTracker
import com.renlarix.sdk.utils.WebViewUtils
import com.renlarix.videoplayer.model.VastError

/**
 * WebViewClient of the VideoPlayer's webview: serves local player assets, routes "vast" scheme
 * bridge calls to the player and notifies the initialization listener once the page has finished loading.
 */
class VideoPlayerWebViewClient(
    private val webView: WebView,
    private val player: VideoPlayer,
    private val initializationListener: () -> Unit
) : WebViewClient() {

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request yields null, so the WebView loads normally.
        return request?.let {
            try {
                WebViewUtils.shouldInterceptRequest(
                    webView.context,
                    it.url,
                ) { player.handleCriticalAssetFailure() }
            } catch (throwable: Throwable) {
                // Any failure falls back to the default WebViewClient behaviour instead of
                // breaking the page load.
                StabilityHelper.logException(this, throwable)
                super.shouldInterceptRequest(view, request)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return try {
            val uri = Uri.parse(url)
            WebViewUtils.shouldInterceptRequest(
                webView.context,
                uri,
            ) { player.handleCriticalAssetFailure() }
        } catch (throwable: Throwable) {
            StabilityHelper.logException(this, throwable)
            super.shouldInterceptRequest(view, url)
        }
    }

    override fun onLoadResource(view: WebView?, url: String) {
        try {
            // A logging failure must not stop the resource from loading, so super is still called.
            HttpRequestTracker.logHttpRequest(url)
        } catch (throwable: Throwable) {
            StabilityHelper.logException(this, throwable)
        }
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            // This runs on every page finish, not only the first, and a throwing listener still
            // lets super run.
            initializationListener.invoke()
        } catch (throwable: Throwable) {
            StabilityHelper.logException(this, throwable)
        }
        super.onPageFinished(view, url)
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // The sub-process has crashed, we need to clean up.
        if (view !== player.webView) {
            // WebView was already removed, no action required.
            return true
        }

        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            val webView = player.webView
            if (webView != null) {
                // The dead view is detached first, then the error event is sent, then the player
                // is told of the failure.
                val parent = webView.parent
                if (parent is ViewGroup) {
                    (parent as ViewGroup).removeView(webView)
                }
            }
            player.controller.sendErrorEvent(VastError.GENERAL_PLAYBACK_FAILURE)

            player.onVideoError()
        } catch (throwable: Throwable) {
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore ->
                    StabilityHelper.logException("[Automatically caught]", throwable)
                ExceptionHandlingStrategy.Ignore -> {
                }
            }
        }

        // Return true to notify the client that the application handled the problem
        // so the system does not kill the entire application
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return try { // When interacting with the player via JavaScript,
            // we use a custom scheme to trigger a call to shouldOverrideUrlLoading.
            val uri = Uri.parse(url)
            // Only "vast" scheme URLs are bridge calls; other URLs get the default handling.
            if (uri.scheme != "vast") {
                return super.shouldOverrideUrlLoading(view, url)
            }
            player.handleVastBridgeCall(uri)
            true
        } catch (throwable: Throwable) {
            // Returning true even on failure keeps the WebView from navigating to a bridge URL.
            StabilityHelper.logException(this, throwable)
            true
        }
    }
}
