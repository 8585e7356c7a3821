// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import android.app.ActivityThread
import android.content.Intent
import zendesk.support.guide.HelpCenterActivity

/**
 * The SDK's help desk: [showHelpCenter] opens the Zendesk help centre (the Zendesk stand-in's
 * activity, which shows its title) in a task of its own, as the SDK holds no activity of the app.
 * The stand-in's help desk has no messages.
 */
open class CoreSupportApi : ICoreSupportApi {
    override fun showHelpCenter() {
        val app = ActivityThread.currentApplication() ?: return
        app.startActivity(HelpCenterActivity.builder().intent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
