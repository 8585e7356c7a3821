package app.analytics

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the activity that is in front: MainActivity hands itself over on resume and lets go on
 * pause (implemented by [ActivityHolder]).
 */
interface ToolbarHost {
    fun hide()
    fun setToolbar(activity: AppCompatActivity)
}
