// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Kind of content as the SDK reports it (the app's raw type value). */
@JvmInline
value class ContentType(val value: String)

/** One content item as the SDK keys its loading reports: its kind and id. */
data class ContentIdentifier(val type: ContentType, val id: String)

/** An error as the SDK passes it on: code and message. */
interface ErrorInfo {
    val code: Int
    val message: String
}
