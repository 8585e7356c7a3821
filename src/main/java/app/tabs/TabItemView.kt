/*
 * Builds one tab button by inflating the tab layout into this ConstraintLayout and filling its
 * background and title from its TabType. Selection state is drawn by swapping the icon and the
 * title color through setSelected and setUnselected, which look up the child views again on each
 * call.
 */
package app.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garvolor.colorbynumber.oilpainting.R

@SuppressLint("ViewConstructor")
internal class TabItemView @JvmOverloads constructor(context: Context, val tabType: TabType, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.tab, this)
        // Lets child views draw past this view's bounds.
        clipChildren = false

        setBackgroundColor(ContextCompat.getColor(context, tabType.backgroundColor))

        findViewById<TextView>(R.id.title).text = resources.getString(tabType.titleRes)
    }

    /**
     * Uses the resources of the passed tabType, not those of the tabType property.
     */
    fun setSelected(tabType: TabType) {
        findViewById<AppCompatImageView>(R.id.icon).setImageResource(tabType.iconSelectedRes)
        findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, tabType.textColorSelected))
    }

    fun setUnselected(tabType: TabType) {
        findViewById<AppCompatImageView>(R.id.icon).setImageResource(tabType.iconUnselectedRes)
        findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, tabType.textColorUnselected))
    }
}
