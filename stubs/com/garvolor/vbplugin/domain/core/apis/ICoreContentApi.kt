// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Content loading reports. The stand-in drops them. */
interface ICoreContentApi {
    /** A content item started loading. */
    fun reportLoadingStarted(id: ContentIdentifier) {}

    /** A content item loaded: its size in bytes and the loading time in milliseconds. */
    fun reportLoadingCompleted(id: ContentIdentifier, size: ULong, loadingTimeMs: Long) {}

    /** A content item failed to load after the given milliseconds. */
    fun reportLoadingFailed(id: ContentIdentifier, loadingTimeMs: Long, errorInfo: ErrorInfo) {}
}
