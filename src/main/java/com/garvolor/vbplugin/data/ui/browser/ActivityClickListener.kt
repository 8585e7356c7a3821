package com.garvolor.vbplugin.data.ui.browser

import android.app.Activity
import android.view.View

/**
 * An activity's view taps, named by [id]: 8 the back arrow (the activity finishes with the result
 * it has set).
 */
class ActivityClickListener(
    private val activity: Activity,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            8 -> activity.finish()
            else -> error("no activity tap $id")
        }
    }
}
