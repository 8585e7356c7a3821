// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Help desk (the stand-in's: [CoreSupportApi]). */
interface ICoreSupportApi {
    fun showHelpCenter() {}

    /** The stand-in's help desk has no messages. */
    fun getMessagesCount(): MessagesCount = MessagesCount(0)
}
