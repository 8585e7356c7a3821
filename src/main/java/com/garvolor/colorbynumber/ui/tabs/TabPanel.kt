/*
 * Lays out TabItemView children as a transparent, bottom-aligned horizontal strip that may draw
 * outside its bounds. A click selects the tab by type, which updates every child's look, and then
 * reports it to listener, so listener must be assigned before the first click. Badges are also
 * matched by tab type, and they fade in or out only when their visibility actually changes.
 */
package com.garvolor.colorbynumber.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.animateAlpha
import app.extensions.show
import app.tabs.TabItemView
import app.tabs.TabType
import com.garvolor.colorbynumber.R

class TabPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        removeAllViews()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = LayoutParams(-1, -2)
        orientation = HORIZONTAL // For tabs to be horizontal.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent)) // Transparent background.
        gravity = Gravity.BOTTOM
        clipChildren = false
    }

    lateinit var listener: TabSelectionListener

    fun setTabBadge(tabType: TabType, count: Int) {
        // The range includes childCount, and getChildAt returns null for that index, so the elvis
        // continue skips it. Every other child must be a TabItemView or the cast throws.
        for (i in 0..childCount) {
            val child = getChildAt(i) ?: continue
            val tabView = child as TabItemView
            if (tabView.tabType != tabType) continue

            if (count > 0) {
                val notificationView = tabView.findViewById<TextView>(R.id.notification)
                notificationView.text = count.toString()
                // When the badge is already visible only the text changes, so repeated updates
                // don't replay the fade-in.
                if (notificationView.visibility != View.VISIBLE) {
                    notificationView.show()
                    notificationView.animateAlpha(0f, 1f, null)
                }
            } else {
                val notificationView = tabView.findViewById<TextView>(R.id.notification)
                if (notificationView.visibility == View.VISIBLE) {
                    // Hide the badge once the fade-out has finished.
                    notificationView.animateAlpha(1f, 0f) {
                        notificationView.visibility = View.GONE
                    }
                }
            }
            // Only the first child with a matching type is updated.
            break
        }
    }

    override fun onClick(v: View?) {
        // v must be a TabItemView; a null or any other view throws here.
        val tabItem = v as TabItemView
        setSelectedTab(tabItem.tabType)
        listener.onTabSelected(tabItem.tabType)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface TabSelectionListener {
        fun onTabSelected(tabType: TabType)
    }

    fun setSelectedTab(tabType: TabType) {
        for (i in 0..childCount) {
            val child = getChildAt(i) ?: continue
            val tabView = child as TabItemView
            val type = tabView.tabType
            if (type == tabType) {
                tabView.setSelected(type)
            } else {
                tabView.setUnselected(type)
            }
        }
    }

}
