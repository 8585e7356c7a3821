/*
 * Enumerates the bottom tabs and binds each one to its color, string and drawable resource ids.
 * Every entry shares the same text colors and a white background, and entries differ only in title
 * and icons.
 */
package app.tabs

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvolor.colorbynumber.oilpainting.R

/**
 * Entry order matters: TabsFragment saves the selected tab by its ordinal, so reordering the
 * entries would restore a different tab from saved state.
 */
enum class TabType(
        val textColorUnselected: Int,
        val textColorSelected: Int,
        @StringRes val titleRes: Int,
        @StringRes val title: Int,
        @DrawableRes val iconUnselectedRes: Int,
        @DrawableRes val iconSelectedRes: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val background: Int
) {
    GALLERY(
            R.color.tabTextUnselected, R.color.tabTextSelected,
            R.string.gallery_title, R.string.gallery_title,
            R.drawable.gs_ic_gallery, R.drawable.gs_ic_gallery_selected,
            android.R.color.white, android.R.color.white
    ),
    CALENDAR(
            R.color.tabTextUnselected, R.color.tabTextSelected,
            R.string.calendar_title, R.string.calendar_title,
            R.drawable.gs_ic_calendar, R.drawable.gs_ic_calendar_selected,
            android.R.color.white, android.R.color.white
    ),
    COLLECTION(
            R.color.tabTextUnselected, R.color.tabTextSelected,
            R.string.collection_title, R.string.collection_title,
            R.drawable.gs_ic_collection, R.drawable.gs_ic_collection_selected,
            android.R.color.white, android.R.color.white
    ),
    NEWS(
            R.color.tabTextUnselected, R.color.tabTextSelected,
            R.string.news_title, R.string.news_title,
            R.drawable.gs_ic_news, R.drawable.gs_ic_news_selected,
            android.R.color.white, android.R.color.white
    ),
}
