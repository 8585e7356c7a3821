/*
 * Cicerone screen that opens TabsFragment on a chosen tab, GALLERY by default, with an optional
 * category.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tabs.TabType
import app.tabs.TabsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class TabsScreen(
    private val tabToOpen: TabType = TabType.GALLERY,
    private val categoryId: Long? = null,
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = TabsFragment()
        fragment.arguments = Bundle().apply {
            // Stored as the enum ordinal, so reordering TabType changes which tab a value opens.
            putInt("TAB", tabToOpen.ordinal)
            // CATEGORY_ID is omitted when null, so readers must check that the key exists.
            if (categoryId != null) {
                putLong("CATEGORY_ID", categoryId)
            }
        }
        return fragment
    }
}
